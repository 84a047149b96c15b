/*
 * Holds one vehicle row as an id, a name and a selected flag, and it can be parceled.
 * writeToParcel and the creator share one field order, with the flag stored as 1 or 0.
 */
package vehicle

import android.os.Parcel
import android.os.Parcelable

data class VehicleUiModel(
    val id: String,
    val name: String,
    val selected: Boolean
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VehicleUiModel> = VehicleUiModelCreator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(if (selected) 1 else 0)
    }

    class VehicleUiModelCreator : android.os.Parcelable.Creator<VehicleUiModel> {
        /**
         * id and name are read with !!, so a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel) = VehicleUiModel(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            selected = parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<VehicleUiModel?> = arrayOfNulls(size)
    }
}
