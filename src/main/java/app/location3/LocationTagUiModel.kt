/*
 * Parcelable UI model of a location tag, with a nullable address and a selection flag.
 */
package app.location3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationTagUiModel(
    val id: String,
    val locationName: String,
    val address: String?,
    val selected: Boolean
) : Parcelable
