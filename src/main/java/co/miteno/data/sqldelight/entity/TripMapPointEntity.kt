/*
 * Holds one serializable trip map point: nullable latitude and longitude plus an efficiency value.
 */
package co.miteno.data.sqldelight.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JSON keys are lat and lon; efficiencyMetric also decodes from the all-lowercase efficiencymetric
 * key.
 */
@Serializable
data class TripMapPointEntity(
    @SerialName(value = "lat")
    val latitude: Double?,
    @SerialName(value = "lon")
    val longitude: Double?,
    @JsonNames("efficiencyMetric", "efficiencymetric")
    val efficiencyMetric: Long
)
