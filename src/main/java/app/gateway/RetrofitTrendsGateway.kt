/*
 * Packs the caller's start time, trend type, period and tag list into one request, posts it for
 * the given vehicle, and converts the response into the domain model with toTrends.
 */
package app.gateway

import app.api.TrendsApi
import app.trends3.TrendsRequest
import app.trends3.toTrends
import trends.domain.TrendsDomain

class RetrofitTrendsGateway (private val trendsService: TrendsApi) : TrendsGateway{
    override suspend fun getTrends(
        vehicleId: String,
        startTime: String ,
        trendType: String,
        period: String ,
        tags: List<String>
    ): TrendsDomain {
        val request = TrendsRequest(
            startTime = startTime,
            trendType = trendType,
            period =  period,
            tags = tags
        )
        val response = trendsService.getVehicleTrends(vehicleId, request)
        return response.toTrends()
    }
}
