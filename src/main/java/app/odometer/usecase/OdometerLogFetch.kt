package app.odometer.usecase

import app.domain.model.OdometerLogDomain
import app.repository.OdometerLogRepository

class OdometerLogFetch(
    private val odometerLogRepository: OdometerLogRepository
) {
    /**
     * Passes the string through unchanged; the repository decides which vehicle's latest log this
     * returns.
     */
    suspend fun fetch(params: String): OdometerLogDomain? {
        return odometerLogRepository.getLatestOdometerLog(params)
    }

    /** The same as [fetch], for callers that invoke the use case. */
    suspend operator fun invoke(params: String): OdometerLogDomain? = fetch(params)
}
