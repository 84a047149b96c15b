/*
 * Parcelable UI state of a tag: identity, type, selection, business flag and optional matched
 * business partner.
 */
package tag

import android.os.Parcelable
import app.business.ExpenseBusiness
import kotlinx.parcelize.Parcelize
import app.tags.TagType

@Parcelize
data class TagUiModel(
    val id: String,
    val name: String,
    val type: TagType,
    val selected: Boolean,
    val isBusiness: Boolean,
    val businessPartner: ExpenseBusiness?
) : Parcelable
