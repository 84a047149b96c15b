/*
 * Sealed tag choice: no tag, a new tag built from a location id, or an existing tag.
 */
package app.favourites.selecttag

sealed class LocationTag {
    object NoLocationTag : LocationTag()

    data class NewLocationTagFromLocation(
        val locationId: String
    ) : LocationTag()

    data class ExistingLocationTag(
        val locationTagId: String
    ) : LocationTag()
}
