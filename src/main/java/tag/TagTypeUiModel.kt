/*
 * Parcelable pairing of a tag type with its display name.
 */
package tag

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.tags.TagType

@Parcelize
data class TagTypeUiModel(
    val type: TagType,
    val name: String
) : Parcelable
