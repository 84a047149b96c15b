package co.miteno.data.sqldelight.entity

import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

/**
 * The timestamp is written and read only through InstantIso8601Serializer, so changing InstantIso8601Serializer changes its stored form.
 */
@Serializable
data class OdometerLogEntity(
    val id: String,
    val odometerReading: Double,
    @Serializable(with = InstantIso8601Serializer::class)
    val timestamp: Instant,
    val vehicleId: String
)
