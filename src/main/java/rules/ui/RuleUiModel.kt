/*
 * Parcelable display model for one rule: id, name, two flags and the summaries of its filters and
 * actions. Each summary list is written inline as a count followed by every item's own
 * writeToParcel output. createFromParcel reads each count and calls the item type's CREATOR
 * directly at that position, so any change to a summary class's field layout also changes this
 * format.
 */
package rules.ui

import android.os.Parcel
import android.os.Parcelable

data class RuleUiModel(
    val id: String,
    val name: String,
    val isNew: Boolean,
    val isActive: Boolean,
    val filtersSummary: List<RuleFilterSummaryUiModel>,
    val actionsSummary: List<ActionSummaryUiModel>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        // Booleans go out as 1 or 0 and are read back as nonzero meaning true.
        writeInt(if (isNew) 1 else 0)
        writeInt(if (isActive) 1 else 0)
        // The count tells the reader how many filter records to consume before the action count.
        // For example, two filters and one action are laid out as 2, filter, filter, 1, action.
        writeInt(filtersSummary.size)
        filtersSummary.forEach { it.writeToParcel(this, flags) }
        writeInt(actionsSummary.size)
        actionsSummary.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RuleUiModel> = object : Parcelable.Creator<RuleUiModel> {
            override fun createFromParcel(parcel: Parcel): RuleUiModel {
                // Reads must follow exactly the write order above; the !! on id and name relies on
                // writeToParcel having written the non-null values.
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val isNew = parcel.readInt() != 0
                val isActive = parcel.readInt() != 0
                val filterCount = parcel.readInt()
                // The count sizes the list, and the loop reads exactly that many records, each
                // call advancing the parcel position.
                val filtersSummary = buildList(filterCount) {
                    for (i in 0 until filterCount) {
                        add(RuleFilterSummaryUiModel.CREATOR.createFromParcel(parcel))
                    }
                }
                val actionCount = parcel.readInt()
                val actionsSummary = buildList(actionCount) {
                    for (i in 0 until actionCount) {
                        add(ActionSummaryUiModel.CREATOR.createFromParcel(parcel))
                    }
                }
                return RuleUiModel(
                    id = id,
                    name = name,
                    isNew = isNew,
                    isActive = isActive,
                    filtersSummary = filtersSummary,
                    actionsSummary = actionsSummary
                )
            }

            // Returns an empty typed array of the requested size for the parcel framework to fill.
            override fun newArray(size: Int): Array<RuleUiModel?> = arrayOfNulls(size)
        }
    }
}
