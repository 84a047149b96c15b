/*
 * Holds one odometer reading of a vehicle at a point in time.
 */
package app.domain.model

import java.util.UUID
import kotlinx.datetime.Instant

/**
 * An omitted id or timestamp is filled in for each instance.
 */
data class OdometerLogDomain(
    val id: String = UUID.randomUUID().toString(),
    val odometerReading: Double,
    val timestamp: Instant = kotlinx.datetime.Clock.System.now(),
    val vehicleId: String
)
