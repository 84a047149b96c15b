/*
 * Contract for saving a timestamped TrendsDomain and observing the saved pairs as a stream.
 */
package app.trends2

import java.util.Date
import io.reactivex.Completable
import io.reactivex.Observable
import trends.domain.TrendsDomain

interface TrendsStore {
    fun save(timeStamp: Date, trends: TrendsDomain): Completable
    fun observe(): Observable<Pair<Date, TrendsDomain>>
}
