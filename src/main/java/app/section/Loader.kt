/*
 * Writes Loader into a Parcel as one int and restores it by reading that int back and returning
 * the one Loader object, exposed as a static CREATOR via @JvmField.
 */
package app.section

import android.os.Parcel
import android.os.Parcelable

object Loader : ItemBase() {

    class Creator : Parcelable.Creator<Loader> {
        override fun createFromParcel(parcel: Parcel): Loader {
            parcel.readInt()
            return Loader
        }

        override fun newArray(size: Int): Array<Loader?> {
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
    val CREATOR: Parcelable.Creator<Loader> = Creator()
}
