/*
 * Declares the single suspend call that fetches a vehicle's trends as a TrendsDomain, implemented
 * here by RetrofitTrendsGateway.
 */
package app.gateway

import trends.domain.TrendsDomain

interface TrendsGateway {
    suspend fun getTrends(
        vehicleId: String,
        startTime: String ,
        trendType: String,
        period: String ,
        tags: List<String>
    ): TrendsDomain
}
