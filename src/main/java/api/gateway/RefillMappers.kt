/*
 * Converts refills between the network RefillDto and the Fuel.FuelEntry model, turning doubles
 * into BigDecimal with US_CURRENCY mode and back again. The wire form holds no location name or
 * address, so reading takes them from a separately supplied pin.
 */
package api.gateway

import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.DecimalMode
import fuel.Fuel
import geo.GeoLocation

fun RefillDto.toRefillModel(locationPin: GeoLocation?): Fuel.FuelEntry {
    // Arguments are positional, so their order must match the FuelEntry constructor, and a null
    // attachment flag becomes false.
    return Fuel.FuelEntry(
        id,
        vehicleId,
        timestamp,
        location?.toLocationModel(locationPin),
        BigDecimal.fromDouble(totalCost, DecimalMode.US_CURRENCY),
        isAttachmentUploaded ?: false,
        BigDecimal.fromDouble(odometerKms, DecimalMode.US_CURRENCY),
        BigDecimal.fromDouble(litres, DecimalMode.US_CURRENCY),
        BigDecimal.fromDouble(pricePerLitre, DecimalMode.US_CURRENCY)
    )
}

fun Fuel.FuelEntry.toRefillDto(): RefillDto {
    // Passing false asks for an inexact conversion rather than an exception when a decimal has no
    // exact double.
    return RefillDto(
        id = id,
        litres = litres.doubleValue(false),
        totalCost = totalCost.doubleValue(false),
        pricePerLitre = pricePerLitre.doubleValue(false),
        timestamp = date,
        location = location?.toLocationDto(),
        odometerKms = odometer.doubleValue(false),
        vehicleId = vehicleId,
        isAttachmentUploaded = isAttachmentUploaded
    )
}

/**
 * Only the coordinates are kept, and the address and name are dropped.
 */
private fun GeoLocation.toLocationDto(): RefillDto.RefillLocationDto {
    return RefillDto.RefillLocationDto(
        latitude = this.latitude,
        longitude = this.longitude
    )
}

/**
 * Address and name become empty strings when locationPin is null.
 */
private fun RefillDto.RefillLocationDto.toLocationModel(locationPin: GeoLocation?): GeoLocation {
    return GeoLocation(
        address = locationPin?.address ?: "",
        name = locationPin?.name ?: "",
        latitude = latitude,
        longitude = longitude
    )
}
