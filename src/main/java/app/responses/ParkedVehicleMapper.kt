/*
 * Builds a ParkedVehicle from the API DTO, converting any location with toSdkPoint and attaching
 * the map image URL the caller supplies.
 */
package app.responses

import co.miteno.miteno.api.dto.ParkedVehicleDto
import co.miteno.miteno.api.dto.toSdkPoint

fun ParkedVehicleDto.toParkedVehicle(mapImageUrl: String) = ParkedVehicle(
    vehicleId = vehicleId,
    name = name,
    timestamp = timestamp,
    location = location?.toSdkPoint(),
    mapImageUrl = mapImageUrl,
)
