package co.miteno.data.sqldelight.entity

import kotlinx.datetime.serializers.InstantIso8601Serializer as d_2
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant as i_2

/**
 * The timestamp is written and read only through d_2, so changing d_2 changes its stored form.
 */
@Serializable
data class OdometerLogEntity(
    val id: String,
    val odometerReading: Double,
    @Serializable(with = d_2::class)
    val timestamp: i_2,
    val vehicleId: String
)
