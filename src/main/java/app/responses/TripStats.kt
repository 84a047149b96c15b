/*
 * Aggregates a list of trips into summary sums and averages, and carries them between Android
 * components as a Parcelable. calculateTotals overwrites the five sums and three averages from the
 * trips' fields, while vehicleId, vehicleName and vehiclesCount are set only through the
 * constructor or the properties. writeToParcel and CREATOR must handle the fields in the same
 * order, and equals and hashCode both cover all eleven fields.
 */
package app.responses

import android.os.Parcel
import android.os.Parcelable
import app.vehicle3.Vehicle

/**
 * Every field defaults to zero or null, so an instance built with no arguments reports zeros until
 * calculateTotals or a setter changes it.
 */
class TripStats(
    var vehicleId: String? = null,
    var vehicleName: String? = null,
    var vehiclesCount: Int = 0,
    var accelerationScoreAvg: Double = 0.0,
    var brakingScoreAvg: Double = 0.0,
    var economyAvg: Double = 0.0,
    var costTotal: Double = 0.0,
    var emissionsTotal: Double = 0.0,
    var distanceTotal: Double = 0.0,
    var litresTotal: Double = 0.0,
    var businessDistance: Double = 0.0,
) : Parcelable {
    /**
     * Resets the sums and then adds each trip's non-null values, so a missing value skips only
     * that field for that trip; an empty list leaves every sum and average at 0.0.
     */
    fun calculateTotals(trips: List<Vehicle>) {
        costTotal = 0.0
        emissionsTotal = 0.0
        distanceTotal = 0.0
        litresTotal = 0.0
        businessDistance = 0.0
        // These are weighted-average accumulators kept as Float: the scored miles are the weights,
        // and each total is the sum of value times distance.
        var accelScoredMiles = 0.0f
        var accelTotal = 0.0f
        var brakeScoredMiles = 0.0f
        var brakeTotal = 0.0f
        // costTotal sums adjustedFuel, emissionsTotal sums engineLoad, distanceTotal sums distance
        // and litresTotal sums fuelRate.
        for (trip in trips) {
            if (trip.adjustedFuel != null) {
                costTotal += trip.adjustedFuel!!
            }
            if (trip.engineLoad != null) {
                emissionsTotal += trip.engineLoad!!
            }
            if (trip.distance != null) {
                distanceTotal += trip.distance!!
            }
            if (trip.fuelRate != null) {
                litresTotal += trip.fuelRate!!
            }
            // Only trips that have a totalDistance count toward the acceleration average, each
            // weighted by its distance; for example, distances 10 and 30 with totalDistance 80 and
            // 60 give 2600 / 40 = 65.
            if (trip.totalDistance != null) {
                if (trip.distance != null) {
                    accelScoredMiles += trip.distance!!.toFloat()
                }
                if (trip.distance != null && trip.totalDistance != null) {
                    accelTotal += (trip.totalDistance!! * trip.distance!!).toFloat()
                }
            }
            // The braking average works the same way with fuelPrice as the value, so a trip
            // without fuelPrice adds neither weight nor total.
            if (trip.fuelPrice != null) {
                if (trip.distance != null) {
                    brakeScoredMiles += trip.distance!!.toFloat()
                }
                if (trip.distance != null && trip.fuelPrice != null) {
                    brakeTotal += (trip.fuelPrice!! * trip.distance!!).toFloat()
                }
            }

            // A trip counts as business if any general item has the code "business"; its distance
            // is added once even if several items match.
            val tagValue = trip.generalItems.find { it.code == "business" }
            if (tagValue != null && trip.distance != null) {
                businessDistance += trip.distance!!
            }
        }
        // This is scaled per 100 distance units, so 6 litres over 80 gives 100 * 6 / 80 = 7.5; the
        // zero check returns 0.0 instead of NaN when no distance was recorded.
        economyAvg = if (distanceTotal > 0.0) (100.0f * litresTotal / distanceTotal) else 0.0
        // The Float quotient is widened to Double, and zero scored miles yields 0.0 rather than
        // NaN.
        accelerationScoreAvg = if (accelScoredMiles > 0.0f) (accelTotal / accelScoredMiles).toDouble() else 0.0
        brakingScoreAvg = if (brakeScoredMiles > 0.0f) (brakeTotal / brakeScoredMiles).toDouble() else 0.0
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout, and createFromParcel reads in exactly this order, so
     * adding, removing or reordering a field must change both; flags is not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vehicleId)
        out.writeString(vehicleName)
        out.writeInt(vehiclesCount)
        out.writeDouble(accelerationScoreAvg)
        out.writeDouble(brakingScoreAvg)
        out.writeDouble(economyAvg)
        out.writeDouble(costTotal)
        out.writeDouble(emissionsTotal)
        out.writeDouble(distanceTotal)
        out.writeDouble(litresTotal)
        out.writeDouble(businessDistance)
    }

    /**
     * Doubles are compared with Double.compare, so two NaN values are equal and 0.0 differs from
     * -0.0, which matches how Double.hashCode treats them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripStats) return false
        if (vehicleId != other.vehicleId) return false
        if (vehicleName != other.vehicleName) return false
        if (vehiclesCount != other.vehiclesCount) return false
        if (java.lang.Double.compare(accelerationScoreAvg, other.accelerationScoreAvg) != 0) return false
        if (java.lang.Double.compare(brakingScoreAvg, other.brakingScoreAvg) != 0) return false
        if (java.lang.Double.compare(economyAvg, other.economyAvg) != 0) return false
        if (java.lang.Double.compare(costTotal, other.costTotal) != 0) return false
        if (java.lang.Double.compare(emissionsTotal, other.emissionsTotal) != 0) return false
        if (java.lang.Double.compare(distanceTotal, other.distanceTotal) != 0) return false
        if (java.lang.Double.compare(litresTotal, other.litresTotal) != 0) return false
        return java.lang.Double.compare(businessDistance, other.businessDistance) == 0
    }

    /**
     * Uses a multiplier of 31 over the same fields in equals order, and null strings contribute 0;
     * since every field is a var, the hash changes whenever a field changes, so an instance must
     * not be modified while it is a key in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result: Int = vehicleId?.hashCode() ?: 0
        result = 31 * result + (vehicleName?.hashCode() ?: 0)
        result = 31 * result + vehiclesCount
        result = 31 * result + accelerationScoreAvg.hashCode()
        result = 31 * result + brakingScoreAvg.hashCode()
        result = 31 * result + economyAvg.hashCode()
        result = 31 * result + costTotal.hashCode()
        result = 31 * result + emissionsTotal.hashCode()
        result = 31 * result + distanceTotal.hashCode()
        result = 31 * result + litresTotal.hashCode()
        result = 31 * result + businessDistance.hashCode()
        return result
    }

    override fun toString(): String {
        return "TripStats(vehicleId=$vehicleId, vehicleName=$vehicleName, vehiclesCount=$vehiclesCount, accelerationScoreAvg=$accelerationScoreAvg, brakingScoreAvg=$brakingScoreAvg, economyAvg=$economyAvg, costTotal=$costTotal, emissionsTotal=$emissionsTotal, distanceTotal=$distanceTotal, litresTotal=$litresTotal, businessDistance=$businessDistance)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripStats?> = object : Parcelable.Creator<TripStats?> {
            // Reads in writeToParcel's order; readString returns null where a null was written, so
            // a null id or name survives the round trip.
            override fun createFromParcel(parcel: Parcel): TripStats {
                return TripStats(
                    vehicleId = parcel.readString(),
                    vehicleName = parcel.readString(),
                    vehiclesCount = parcel.readInt(),
                    accelerationScoreAvg = parcel.readDouble(),
                    brakingScoreAvg = parcel.readDouble(),
                    economyAvg = parcel.readDouble(),
                    costTotal = parcel.readDouble(),
                    emissionsTotal = parcel.readDouble(),
                    distanceTotal = parcel.readDouble(),
                    litresTotal = parcel.readDouble(),
                    businessDistance = parcel.readDouble()
                )
            }

            // Array slots start as null, which is why the element type is nullable.
            override fun newArray(size: Int): Array<TripStats?> {
                return arrayOfNulls(size)
            }
        }
    }
}
