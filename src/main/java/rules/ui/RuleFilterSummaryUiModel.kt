/*
 * Parcelable display model for one rule filter: an icon resource plus text that is already
 * resolved. writeToParcel writes the icon then the text, and createFromParcel reads them back in
 * that order.
 */
package rules.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class RuleFilterSummaryUiModel(
    @DrawableRes val icon: Int,
    val text: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The expression body yields Unit from with, which matches the interface's void method.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(icon)
        writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RuleFilterSummaryUiModel> =
            object : Parcelable.Creator<RuleFilterSummaryUiModel> {
                override fun createFromParcel(parcel: Parcel): RuleFilterSummaryUiModel {
                    return with(parcel) {
                        // The !! throws if the text slot held null; text is non-null, so parcels
                        // written by writeToParcel carry a string there.
                        RuleFilterSummaryUiModel(
                            icon = readInt(),
                            text = readString()!!
                        )
                    }
                }

                // Returns an empty typed array of the requested size for the parcel framework to
                // fill.
                override fun newArray(size: Int): Array<out RuleFilterSummaryUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
