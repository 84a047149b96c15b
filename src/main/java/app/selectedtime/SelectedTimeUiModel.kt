/*
 * Holds a time range's formatted bounds together with its position index. It implements Parcelable
 * by hand so it can travel through Android bundles and saved state.
 */
package app.selectedtime

import android.os.Parcel
import android.os.Parcelable

data class SelectedTimeUiModel(
    val index: Int,
    val from: String?,
    val to: String?,
) : Parcelable {

    companion object CREATOR
        : Parcelable.Creator<SelectedTimeUiModel> {
        // Reads the fields in exactly the order writeToParcel writes them: the int index, then
        // from, then to.
        override fun createFromParcel(`in`: Parcel): SelectedTimeUiModel {
            return SelectedTimeUiModel(
                `in`.readInt(),
                `in`.readString(),
                `in`.readString())
        }

        override fun newArray(size: Int): Array<SelectedTimeUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match createFromParcel. Swapping from and to would silently
     * exchange the bounds. Null strings are preserved by writeString and readString.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(from)
        out.writeString(to)
    }
}
