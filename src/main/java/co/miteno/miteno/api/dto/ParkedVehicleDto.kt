/*
 * Serializable record of a parked vehicle's name, time, id and location.
 */
package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ParkedVehicleDto(
    val name: String?,
    val timestamp: String?,
    val vehicleId: String?,
    val location: GeoPointDto?
)
