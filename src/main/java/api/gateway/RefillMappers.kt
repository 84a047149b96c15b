package api.gateway

import fuel.Fuel
import geo.GeoLocation

/**
 * A null DTO location stays null even when locationPin is given. Only the pin's country and name
 * are used.
 */
fun RefillDto.toRefillModel(locationPin: GeoLocation?): Fuel.FuelEntry {
    return Fuel.FuelEntry(
        id,
        vehicleId,
        timestamp,
        location?.toLocationModel(locationPin),
        yt.a_2.i.n(totalCost, yt.c_2.f.b()),
        isAttachmentUploaded ?: false,
        yt.a_2.i.n(odometerKms, yt.c_2.f.b()),
        yt.a_2.i.n(litres, yt.c_2.f.b()),
        yt.a_2.i.n(pricePerLitre, yt.c_2.f.b())
    )
}

/**
 * Country and name are not sent, so a round trip keeps only coordinates.
 */
fun Fuel.FuelEntry.toRefillDto(): RefillDto {
    return RefillDto(
        id = id,
        litres = litres.e(false),
        totalCost = totalCost.e(false),
        pricePerLitre = pricePerLitre.e(false),
        timestamp = date,
        location = location?.toLocationDto(),
        odometerKms = odometer.e(false),
        vehicleId = vehicleId,
        isAttachmentUploaded = isAttachmentUploaded
    )
}

private fun GeoLocation.toLocationDto(): RefillDto.RefillLocationDto {
    return RefillDto.RefillLocationDto(
        latitude = this.latitude,
        longitude = this.longitude
    )
}

/**
 * Country and name become empty strings when locationPin is null.
 */
private fun RefillDto.RefillLocationDto.toLocationModel(locationPin: GeoLocation?): GeoLocation {
    return GeoLocation(
        country = locationPin?.country ?: "",
        name = locationPin?.name ?: "",
        latitude = latitude,
        longitude = longitude
    )
}
