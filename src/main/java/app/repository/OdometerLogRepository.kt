package app.repository

import app.domain.model.OdometerLogDomain
import kotlinx.datetime.Instant

interface OdometerLogRepository {
    suspend fun getLatestOdometerLog(vehicleId: String): OdometerLogDomain
    /**
     * Both getters return a non-null log, so they cannot signal absence with null.
     */
    suspend fun getOdometerLogSince(vehicleId: String, from: Instant): OdometerLogDomain
    suspend fun saveOdometerLog(odometerLogDomain: OdometerLogDomain)
    suspend fun updateOdometerLog(odometerLogDomain: OdometerLogDomain)
}
