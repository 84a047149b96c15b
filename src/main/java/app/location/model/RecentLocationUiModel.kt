/*
 * Stores a recently used place, with its display name, address, subtitle and coordinates, and
 * copies it to and from an Android Parcel.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable

data class RecentLocationUiModel(
    val displayName: String,
    val address: String,
    val subtitle: String,
    val latitude: Double,
    val longitude: Double,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The values go out as three strings and then two doubles. createFromParcel reads them in
        // exactly this order, so reordering one side without the other would shift values into the
        // wrong fields.
        parcel.writeString(displayName)
        parcel.writeString(address)
        parcel.writeString(subtitle)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<RecentLocationUiModel> {
        /**
         * If any of the three strings reads back as null, the !! throws.
         */
        override fun createFromParcel(parcel: Parcel): RecentLocationUiModel =
            RecentLocationUiModel(
                displayName = parcel.readString()!!,
                address = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
            )

        override fun newArray(size: Int): Array<RecentLocationUiModel?> = arrayOfNulls(size)
    }
}
