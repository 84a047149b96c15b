/*
 * Wraps a HealthDataSource, imported under an alias, as a private constructor property.
 */
package app.health

import app.favourites.data.HealthDataSource as SystemHealthMonitoringGateway

class SystemHealthHolder(
    private val systemHealthMonitoringGateway: SystemHealthMonitoringGateway
)
