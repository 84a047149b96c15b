/*
 * Holds an axis-aligned latitude/longitude rectangle, storing the two values given for each axis
 * as a minimum and a maximum, so argument order does not matter. The corner getters build a new
 * Location from those bounds on every call. equals and hashCode both use the same four bounds. For
 * Parcelable, writeToParcel writes the latitudes and then the longitudes, and the Parcel
 * constructor reads them back through the four-double constructor, which sorts them again.
 */
package app.geo2

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.max
import kotlin.math.min

open class BoundingBox
  : Parcelable {

    private val minLongitude: Double

    private val maxLongitude: Double

    private val minLatitude: Double

    private val maxLatitude: Double

    constructor(p1: Location, p2: Location) : this(
        p1.latitude,
        p2.latitude,
        p1.longitude,
        p2.longitude
    )

    // y values are latitudes, x values are longitudes
    constructor(
        y1: Double,
        y2: Double,
        x1: Double,
        x2: Double
    ) {
        // Sorting here lets the caller give corners in any order: for example x1 = 10 and x2 = -5
        // give minLongitude -5 and maxLongitude 10.
        this.minLongitude = min(x1, x2)
        this.maxLongitude = max(x1, x2)
        this.minLatitude = min(y1, y2)
        this.maxLatitude = max(y1, y2)
    }

    // Bottom means the smaller latitude and left means the smaller longitude, both compared as
    // plain numbers.
    fun getBottomLeft(): Location {
        val location = Location("javaClass")
        location.latitude = minLatitude
        location.longitude = minLongitude
        return location
    }

    fun getBottomRight(): Location {
        val location = Location("javaClass")
        location.latitude = minLatitude
        location.longitude = maxLongitude
        return location
    }

    fun getTopLeft(): Location {
        val location = Location("javaClass")
        location.latitude = maxLatitude
        location.longitude = minLongitude
        return location
    }

    fun getTopRight(): Location {
        val location = Location("javaClass")
        location.latitude = maxLatitude
        location.longitude = maxLongitude
        return location
    }

    // The exact class must match, so an instance of a subclass of this open class never equals a
    // plain BoundingBox.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BoundingBox

        if (minLongitude != other.minLongitude) return false
        if (maxLongitude != other.maxLongitude) return false
        if (minLatitude != other.minLatitude) return false
        if (maxLatitude != other.maxLatitude) return false

        return true
    }

    // Uses the same four fields as equals, so boxes that are equal get the same hash.
    override fun hashCode(): Int {
        var result = minLatitude.hashCode()
        result = 31 * result + maxLatitude.hashCode()
        result = 31 * result + minLongitude.hashCode()
        result = 31 * result + maxLongitude.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<BoundingBox> {

        override fun createFromParcel(parcel: Parcel): BoundingBox {
            return BoundingBox(parcel)
        }

        override fun newArray(size: Int): Array<BoundingBox?> {
            return arrayOfNulls(size)
        }
    }

    // The four reads land in y1, y2, x1, x2, which matches the order writeToParcel writes in.
    constructor(p: Parcel) : this(
        p.readDouble(),
        p.readDouble(),
        p.readDouble(),
        p.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written in the order the Parcel constructor reads them back: latitudes, then longitudes
        parcel.writeDouble(minLatitude)
        parcel.writeDouble(maxLatitude)
        parcel.writeDouble(minLongitude)
        parcel.writeDouble(maxLongitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString() = "{topLeft: ${getTopLeft()}, topRight: ${getTopRight()}, bottomLeft: ${getBottomLeft()}, bottomRight: ${getBottomRight()}}"

}
