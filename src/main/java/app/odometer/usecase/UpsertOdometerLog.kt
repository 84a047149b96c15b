/*
 * Use case that saves an odometer log by passing it straight to the repository's
 * updateOdometerLog.
 */
package app.odometer.usecase

import app.domain.model.OdometerLogDomain
import app.repository.OdometerLogRepository

class UpsertOdometerLog(private val odometerLogRepository: OdometerLogRepository) {
    suspend operator fun invoke(params: OdometerLogDomain) {
        odometerLogRepository.updateOdometerLog(params)
    }
}
