/*
 * Models a chosen map location as either a bare pin or an address with coordinates. Both expose
 * latitude and longitude through the sealed parent, so callers can read the position without
 * checking which case they hold. Each case has its own writeToParcel and CREATOR, which write and
 * read only that case's fields.
 */
package app.location.model

import android.os.Parcel
import android.os.Parcelable

sealed class LocationTarget : Parcelable {
    abstract val latitude: Double
    abstract val longitude: Double

    data class Pin(
        override val latitude: Double,
        override val longitude: Double,
    ) : LocationTarget() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)
        }

        companion object CREATOR : Parcelable.Creator<Pin> {
            override fun createFromParcel(parcel: Parcel): Pin =
                Pin(
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble(),
                )

            override fun newArray(size: Int): Array<Pin?> = arrayOfNulls(size)
        }
    }

    /**
     * Unlike Pin, this case writes the address string before the two doubles, so its creator must
     * read the string first and fails at the !! if it comes back null.
     */
    data class Address(
        val address: String,
        override val latitude: Double,
        override val longitude: Double,
    ) : LocationTarget() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeString(address)
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)
        }

        companion object CREATOR : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address =
                Address(
                    address = parcel.readString()!!,
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble(),
                )

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }
}
