/*
 * Exposes the store's stream of date and trend pairs; the map passes each item through unchanged.
 */
package trends2

import app.trends2.TrendsStore
import java.util.Date
import io.reactivex.Observable
import trends.domain.TrendsDomain

class ObserveTrends(private val fetchedTrendsRepository: TrendsStore) {

    fun observe(): Observable<Pair<Date, TrendsDomain?>> = fetchedTrendsRepository.observe().map { it }
}
