/*
 * Parcelize generates its Parcelable implementation, so instances can be written into Android
 * Bundles.
 */
package app.locationtag.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationTagUiModel(
    val id: String,
    val displayName: String,
    val displayAddress: String,
    val isNew: Boolean
) : Parcelable
