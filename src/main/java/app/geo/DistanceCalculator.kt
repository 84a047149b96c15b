/*
 * Wraps Android's Location.distanceBetween to give the distance between two coordinates in
 * kilometres, logging and returning null if the call throws.
 */
package app.geo

import android.location.Location
import logging.Logger2 as Logger

object DistanceCalculator {

    fun distanceInKm(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double,
    ): Double? {
        try {
            val res = FloatArray(1)
            Location.distanceBetween(
                startLatitude,
                startLongitude,
                endLatitude,
                endLongitude,
                res,
            )
            // distanceBetween writes metres into index 0, so 1500 m becomes 1.5 km.
            return res.first().toDouble().div(1000)
        } catch (e: Exception) {
            Logger.error("distanceBetween", e)
        }
        return null
    }

}
