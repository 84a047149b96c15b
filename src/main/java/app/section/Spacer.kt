/*
 * Keeps Spacer a singleton through parceling: writeToParcel stores a single int, Creator consumes
 * it to stay aligned and returns the same Spacer object via CREATOR.
 */
package app.section

import android.os.Parcel
import android.os.Parcelable

object Spacer : ItemBase() {

    class Creator : Parcelable.Creator<Spacer> {
        override fun createFromParcel(parcel: Parcel): Spacer {
            parcel.readInt()
            return Spacer
        }

        override fun newArray(size: Int): Array<Spacer?> {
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
    val CREATOR: Parcelable.Creator<Spacer> = Creator()
}
