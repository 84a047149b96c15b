/*
 * Round-trips Progress through a Parcel as a single int; Creator consumes the int and returns the
 * same singleton, and @JvmField makes CREATOR a static field Android can find.
 */
package app.section

import android.os.Parcel
import android.os.Parcelable

object Progress : ItemBase() {

    class Creator : Parcelable.Creator<Progress> {
        override fun createFromParcel(parcel: Parcel): Progress {
            parcel.readInt()
            return Progress
        }

        override fun newArray(size: Int): Array<Progress?> {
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
    val CREATOR: Parcelable.Creator<Progress> = Creator()
}
