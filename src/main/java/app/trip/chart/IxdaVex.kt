package app.trip.chart

/**
 * Equality and hashCode cover all five fields, and the lists compare by element content, so two
 * instances built from the same trip data are equal and hash alike.
 */
class IxdaVex(val tripId : String, val map:List<TripMapPoint>, val braking:List<Double>, val speed:List<Double> , val economy:List<Double>){


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is IxdaVex) return false

        if (tripId != o.tripId) return false
        if (map != o.map) return false
        if (braking != o.braking) return false
        if (speed != o.speed) return false
        return economy == o.economy
    }


    override fun hashCode(): Int {
        var result = tripId.hashCode()
        result = 31 * result + map.hashCode()
        result = 31 * result + braking.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + economy.hashCode()
        return result
    }



    override fun toString(): String {
      return  "IxdaVex(tripId=$tripId, map=$map, braking=$braking, speed=$speed, economy=$economy)"
    }
}
