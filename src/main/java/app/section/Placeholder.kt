/*
 * Gives the Placeholder singleton ItemBase a Parcel form of one int; Creator reads that int to
 * keep later reads aligned and returns the existing Placeholder, so equality by identity survives
 * the round trip.
 */
package app.section

import android.os.Parcel
import android.os.Parcelable

object Placeholder : ItemBase() {

    class Creator : Parcelable.Creator<Placeholder> {
        override fun createFromParcel(parcel: Parcel): Placeholder {
            parcel.readInt()
            return Placeholder
        }

        override fun newArray(size: Int): Array<Placeholder?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Placeholder> = Creator()
}
