/*
 * Defines the fixed set of filter kinds a tagging rule can hold. Each kind is a serializable data
 * class, and its SerialName is the type tag written when a FilterEntity is encoded polymorphically
 * and read back to choose the subclass.
 */
package co.miteno.data.sqldelight.entity.rulesBasedTagging

import kotlinx.datetime.LocalTime
import java.time.DayOfWeek
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class FilterEntity {
    /**
     * Changing any SerialName value stops data stored under the old tag from decoding.
     */
    @Serializable
    @SerialName("startLocation")
    data class StartLocation(val locationTagId: String) : FilterEntity()

    @Serializable
    @SerialName("endLocation")
    data class EndLocation(val locationTagId: String) : FilterEntity()

    @Serializable
    @SerialName("vehicles")
    data class Vehicles(val vehicleIds: Set<String>) : FilterEntity()

    @Serializable
    @SerialName("time")
    data class Time(val from: LocalTime?, val to: LocalTime?) : FilterEntity()

    @Serializable
    @SerialName("daysOfWeek")
    data class DaysOfWeek(val days: Set<DayOfWeek>) : FilterEntity()

    @Serializable
    @SerialName("minimumDistance")
    data class MinimumDistance(val distance: Double) : FilterEntity()
}
