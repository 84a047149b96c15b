/*
 * Fetches trends for a request from the gateway and saves them in the store under the request's
 * date, suspending until the save is done.
 */
package trends2

import app.gateway.TrendsGateway
import app.trends2.TrendsStore
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.rx2.await

class FetchTrends(private val trendsGateway: TrendsGateway,
                  private val fetchedTrendsRepository: TrendsStore) {

    suspend operator fun invoke(request: TrendRequestModel) {

        // The date is sent as a string such as yyyy-MM-ddTHH:mm:ss followed by a numeric zone
        // offset like +0100, with US locale digits.
        val trends = trendsGateway.getTrends(
            request.vehicleId,
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(request.date),
            request.trendType,
            request.period,
            request.tags
        )

        // The await makes invoke return only after the save completes, and any save error is
        // raised here.
        fetchedTrendsRepository.save(request.date, trends).await()

    }
}
