/*
 * Maps a domain tag to its UI model; a blank address becomes null.
 */
package app.location3

import app.location.LocationTagDomain

fun LocationTagDomain.toLocationTagUiModel(selected: Boolean): LocationTagUiModel {
    return LocationTagUiModel(id, name, address.takeUnless { it.isBlank() }, selected)
}
