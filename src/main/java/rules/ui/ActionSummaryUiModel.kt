/*
 * Carries one action summary for display, as an icon resource, a string resource and its format
 * arguments, and lets it cross Parcel boundaries. writeToParcel and CREATOR.createFromParcel must
 * agree on the field order: icon, text resource, then the argument list.
 */
package rules.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ActionSummaryUiModel(
    @DrawableRes val icon: Int,
    @StringRes val textResource: Int,
    val args: List<String>
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(icon)
            writeInt(textResource)
            // A non-null list is written as a length followed by its strings, which
            // createStringArrayList reads back.
            writeStringList(args)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSummaryUiModel> =

            object : Parcelable.Creator<ActionSummaryUiModel> {
                override fun createFromParcel(parcel: Parcel): ActionSummaryUiModel {
                    return with(parcel) {
                        // The !! throws if the list slot held null; parcels written by
                        // writeToParcel always carry a list there, because args is non-null.
                        ActionSummaryUiModel(
                            icon = readInt(),
                            textResource = readInt(),
                            args = createStringArrayList()!!
                        )
                    }
                }

                override fun newArray(size: Int): Array<out ActionSummaryUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
