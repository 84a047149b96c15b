/*
 * Title and message for a success dialog, parcelable so they can travel in Bundles.
 */
package ui.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuccessDialogContent(val title: String, val message: String) : Parcelable
