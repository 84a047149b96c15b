/*
 * Packs a search result's address and coordinates into an Android Parcel and rebuilds it from one,
 * reading the fields in the same order they were written.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable

data class LocationSearchResultUiModel(
    val address: String,
    val latitude: Double,
    val longitude: Double,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<LocationSearchResultUiModel> {
        /**
         * The address must be read first because writeToParcel writes it first, and a null string
         * there fails at the !!.
         */
        override fun createFromParcel(parcel: Parcel): LocationSearchResultUiModel =
            LocationSearchResultUiModel(
                address = parcel.readString()!!,
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
            )

        override fun newArray(size: Int) = arrayOfNulls<LocationSearchResultUiModel>(size)
    }
}
