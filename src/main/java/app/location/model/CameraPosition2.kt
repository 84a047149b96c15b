/*
 * Holds a map camera target (coordinates and zoom) and whether moving to it should be animated,
 * and lets it travel in an Android Parcel by writing and reading its four fields in one fixed
 * order.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable

data class CameraPosition2(
    val latitude: Double,
    val longitude: Double,
    val zoom: Float,
    val withAnimation: Boolean = true,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun toString(): String =
        "CameraPosition(latitude=$latitude, longitude=$longitude, zoom=$zoom, withAnimation=$withAnimation)"

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeFloat(zoom)
        // The flag is written as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        parcel.writeInt(if (withAnimation) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CameraPosition2> {
        override fun createFromParcel(parcel: Parcel): CameraPosition2 =
            CameraPosition2(
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                zoom = parcel.readFloat(),
                withAnimation = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<CameraPosition2?> = arrayOfNulls(size)
    }
}
