package app.vehicle3

import kotlinx.datetime.Instant
import decimal.DecimalValue
import fuel.Fuel
import geo.GeoLocation

/**
 * Throws if the id, vehicleId or date is null. A location is built only when both coordinates are present.
 * Missing amounts become zero.
 */
internal fun Refill.toRefillRecord() = Fuel.FuelEntry(
    id = refillId!!,
    vehicleId = vehicleId!!,
    date = Instant.fromEpochMilliseconds(date!!.time),
    location = if (latitude == null || longitude == null) null else GeoLocation(
        address = locationName ?: "",
        name = locationName ?: "",
        latitude = latitude!!,
        longitude = longitude!!,
    ),
    totalCost = DecimalValue.fromDouble(totalCost ?: 0.0),
    isAttachmentUploaded = isAttachmentUploaded ?: false,
    odometer = DecimalValue.fromDouble(odometer ?: 0.0),
    litres = DecimalValue.fromDouble(litres ?: 0.0),
    pricePerLitre = DecimalValue.fromDouble(pricePerLitre ?: 0.0),
)
