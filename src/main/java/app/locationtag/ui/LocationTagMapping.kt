/*
 * Converts a domain location tag into its UI model, flagging it new when its creation time
 * isRecent.
 */
package app.locationtag.ui

import app.dateformat.isRecent
import app.location.LocationTagDomain

fun LocationTagDomain.toLocationTagUiModel(): LocationTagUiModel =
    LocationTagUiModel(
        id = id,
        displayName = name,
        displayAddress = address,
        isNew = createdAt.isRecent()
    )
