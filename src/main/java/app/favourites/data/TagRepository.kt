/*
 * Declares suspending tag calls: listing all tags or one user's tags, reading, setting and
 * removing a trip's tag by type and name, finding a tag by name and type, and converting a user's
 * tag to another type.
 */
package app.favourites.data

import app.tags.TagDomain
import app.tags.TagType

interface TagRepository {
    suspend fun getAllTags(): List<TagDomain>
    suspend fun getUserTags(userId: String): List<TagDomain>
    /**
     * Unlike getTripTagType, this result is nullable, so callers must handle a missing value.
     */
    suspend fun getTripTag(tripId: String, tagDomain: TagDomain): TagType?
    suspend fun getTripTagType(tripId: String, tagType: TagType, tagName: String): TagType
    suspend fun setTripTag(tripId: String, tagType: TagType, tagName: String)
    suspend fun removeTripTag(tripId: String, tagType: TagType, tagName: String)
    suspend fun getTagByName(tagName: String, tagType: TagType): TagDomain
    suspend fun convertTagType(userId: String, oldTagType: String, tagName: String, convertToType: TagType)
}
