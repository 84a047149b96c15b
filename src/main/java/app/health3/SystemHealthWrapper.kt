/*
 * Wraps a privately held SystemHealthMonitoringService so it can be used as a HealthDataSource.
 */
package app.health3

import app.favourites.data.HealthDataSource

class SystemHealthWrapper (
    private val systemHealthMonitoringService: SystemHealthMonitoringService
    ): HealthDataSource
