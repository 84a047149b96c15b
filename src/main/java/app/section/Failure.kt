/*
 * Lets the Failure singleton ItemBase cross a Parcel: writeToParcel emits one int, Creator
 * consumes it so the read position stays aligned, and returns the existing Failure object rather
 * than a copy.
 */
package app.section

import android.os.Parcel
import android.os.Parcelable

object Failure : ItemBase() {

    class Creator : Parcelable.Creator<Failure> {
        override fun createFromParcel(parcel: Parcel): Failure {
            parcel.readInt()
            return Failure
        }

        override fun newArray(size: Int): Array<Failure?> {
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
    val CREATOR: Parcelable.Creator<Failure> = Creator()
}
