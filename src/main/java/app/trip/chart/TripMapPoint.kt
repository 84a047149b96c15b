package app.trip.chart

class TripMapPoint(
    val latitude:Double?, val longitude:Double?,
    val efficiencyMetric:Long){

    /** The point's longitude, as the end point of the map line. */
    val xEnd: Double?
        get() = longitude

    /** The point's latitude, as the end point of the map line. */
    val yEnd: Double?
        get() = latitude

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is TripMapPoint) return false

        if (latitude != o.latitude) return false
        if (longitude != o.longitude) return false
        return efficiencyMetric == o.efficiencyMetric
    }

    override fun hashCode(): Int {
        // A null latitude or longitude hashes as 0 through Kotlin's nullable hashCode, so points
        // without coordinates still hash without throwing.
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + efficiencyMetric.hashCode()
        return result
    }

    override fun toString(): String {
        return "TripMapPoint(latitude=$latitude, longitude=$longitude, efficiencyMetric=$efficiencyMetric)"
    }
}
