/*
 * Carries a labelled place with its address, coordinates and radius across an Android Parcel.
 * writeToParcel and createFromParcel must keep the same field order, since the values are read
 * back by position alone.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable

data class ExistingLocationTagMarker(
    val label: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(label)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeDouble(radius)
    }

    companion object CREATOR : Parcelable.Creator<ExistingLocationTagMarker> {
        /**
         * Reads label, address, latitude, longitude and radius in write order, and the !! turns a
         * null string read back into a NullPointerException instead of a null field.
         */
        override fun createFromParcel(parcel: Parcel): ExistingLocationTagMarker =
            ExistingLocationTagMarker(
                label = parcel.readString()!!,
                address = parcel.readString()!!,
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                radius = parcel.readDouble(),
            )

        override fun newArray(size: Int): Array<ExistingLocationTagMarker?> = arrayOfNulls(size)
    }
}
