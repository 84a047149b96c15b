/*
 * Holds a trip id, its map points and three sample lists, with value semantics written out by
 * hand: equality and hash code use all five fields, and toString prints them all. Lists compare
 * element by element through their own equals.
 */
package app.trip.chart

class IxdaVex(val tripId : String, val tripMap:List<TripMapPoint>, val brakingSamples:List<Double>, val speedSamples:List<Double> , val economySamples:List<Double>){


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is IxdaVex) return false

        if (tripId != o.tripId) return false
        if (tripMap != o.tripMap) return false
        if (brakingSamples != o.brakingSamples) return false
        if (speedSamples != o.speedSamples) return false
        return economySamples == o.economySamples
    }


    /**
     * Fields are chained with the 31 multiplier in the same order equals checks them, so equal
     * instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = tripId.hashCode()
        result = 31 * result + tripMap.hashCode()
        result = 31 * result + brakingSamples.hashCode()
        result = 31 * result + speedSamples.hashCode()
        result = 31 * result + economySamples.hashCode()
        return result
    }



    override fun toString(): String {
      return  "IxdaVex(tripId=$tripId, map=$tripMap, braking=$brakingSamples, speed=$speedSamples, economy=$economySamples)"
    }
}
