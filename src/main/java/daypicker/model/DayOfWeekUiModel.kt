/*
 * Pairs a day of the week with a selected flag and makes it Parcelable. The day is written as its
 * enum name and the flag as an int, and the creator reads them back in that same order.
 */
package daypicker.model

import android.os.Parcel
import android.os.Parcelable
import java.time.DayOfWeek

data class DayOfWeekUiModel(
    val dayOfWeek: DayOfWeek,
    val selected: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dayOfWeek.name)
        out.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayOfWeekUiModel> = DayOfWeekUiModelCreator()
    }

    class DayOfWeekUiModelCreator : Parcelable.Creator<DayOfWeekUiModel> {
        /**
         * Any nonzero int reads back as true. A null string makes the !! throw, and an unknown
         * name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            DayOfWeekUiModel(
                DayOfWeek.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<DayOfWeekUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
