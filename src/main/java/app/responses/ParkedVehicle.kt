/*
 * Details of a parked vehicle, all of them nullable, including its location and map image URL.
 */
package app.responses

import geo.GeoPoint

data class ParkedVehicle(
    val vehicleId: String?,
    val name: String?,
    val timestamp: String?,
    val location: GeoPoint?,
    val mapImageUrl: String?,
)
