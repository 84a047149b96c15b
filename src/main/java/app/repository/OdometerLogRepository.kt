package app.repository

import app.domain.model.OdometerLogDomain
import kotlinx.datetime.Instant

interface OdometerLogRepository {
    suspend fun getLatestOdometerLog(vehicleId: String): OdometerLogDomain?
    /**
     * Both getters return null when the vehicle has no such log.
     */
    suspend fun getOdometerLogSince(vehicleId: String, from: Instant): OdometerLogDomain?
    suspend fun saveOdometerLog(odometerLogDomain: OdometerLogDomain)
    suspend fun updateOdometerLog(odometerLogDomain: OdometerLogDomain)
}
