/*
 * Builds chart data for one trip from its stored detail rows, reading the first repository and
 * falling back to the second when it returns nothing. Rows pass a chain of null checks, so each
 * list takes a narrower subset and the lists can differ in length. The fuel list holds per-segment
 * distance-per-litre values, followed by one whole-trip value.
 */
package ixdavex

import app.trip.chart.IxdaVex
import app.trip.chart.TripMapPoint
import app.domain.model.TripDetailDomain
import app.repository.TripRepository

class GenerateIxdaVex(
    private val tripDetailsRepository: TripRepository,
    private val tripDetailsRepositoryRealm: TripRepository,
) {
    suspend operator fun invoke(tripId: String): IxdaVex? {
        var tripDetails = tripDetailsRepository.getTripDetails(tripId)
        if (tripDetails.isEmpty()) {
            tripDetails = tripDetailsRepositoryRealm.getTripDetails(tripId)
        }
        if (tripDetails.isEmpty()) return null

        val trackPoints = ArrayList<TripMapPoint>()

        val xAccelerations = ArrayList<Double>()
        val speeds = ArrayList<Double>()
        val fuelConsumptions = ArrayList<Double>()

        var totalDistance = 0.0
        var totalLitres = 0.0

        // Because the checks are nested, a speed is kept only if the row also has a feedback
        // metric and an acceleration, and a fuel entry needs all of those plus distance and
        // litres.
        tripDetails.forEach { details: TripDetailDomain ->
            val feedbackMetric = details.feedbackMetric
            if (feedbackMetric != null) {
                trackPoints.add(TripMapPoint(details.latitude, details.longitude, feedbackMetric))
                val xAcceleration = details.xAxisAcceleration
                if (xAcceleration != null) {
                    xAccelerations.add(xAcceleration)
                    val speed = details.speed
                    if (speed != null) {
                        speeds.add(speed)

                        val distance = details.distance
                        val litres = details.litres
                        if (distance != null && litres != null) {
                            // Distance and litres are treated as running totals. With previous
                            // totals of 10 and 1 and this row at 25 and 2.5, the entry is 15 / 1.5
                            // = 10.
                            fuelConsumptions.add(safeDivide(distance - totalDistance, litres - totalLitres))
                            totalDistance = distance
                            totalLitres = litres
                        }
                    }
                }
            }
        }

        // Consumption over the whole trip
        if (tripDetails.lastOrNull()?.distance != null && tripDetails.lastOrNull()?.litres != null) {
            fuelConsumptions.add(
                (safeDivide(
                    tripDetails.lastOrNull()?.distance!!,
                    tripDetails.lastOrNull()?.litres!!
                ))
            )
        }

        return IxdaVex(tripId, trackPoints, xAccelerations, speeds, fuelConsumptions,)
    }

    private fun safeDivide(distance: Double, litres: Double): Double {
        // A zero divisor yields Double.MAX_VALUE instead of infinity or NaN.
        return if (litres == 0.0) Double.MAX_VALUE else distance / litres
    }

    companion object
}
