package app.favourites.selecttag

import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.DecimalMode
import app.measure.toMiles
import app.units2.DistanceUnit
import app.units2.MeasureUnits

/**
 * Wraps the radius given in meters and converts it to miles when that is
 * the current distance unit; returns it paired with that unit.
 */
suspend fun radiusMeters(radius: Float, settings: MeasureUnits): Pair<BigDecimal, DistanceUnit> {
    val distanceUnit = settings.distanceUnit
    // The radius is taken as given; no clamping or sign check happens here.
    var distance = BigDecimal.fromFloat(radius, DecimalMode.US_CURRENCY)
    // Kilometres keeps the value as built; only Miles converts it before pairing.
    when (distanceUnit) {
        DistanceUnit.Kilometres -> Unit
        DistanceUnit.Miles -> distance = distance.toMiles()
    }
    return distance to distanceUnit
}
