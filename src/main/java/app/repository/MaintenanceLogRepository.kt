/*
 * Stores a maintenance log entry through a suspending save call.
 */
package app.repository

import app.domain.model.MaintenanceLogDomain

interface MaintenanceLogRepository {
    suspend fun saveMaintenanceLog(maintenanceLogDomain: MaintenanceLogDomain)
}
