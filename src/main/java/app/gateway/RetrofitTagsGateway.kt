package app.gateway

import app.api.TagsApi
import app.favourites.data.TagRepository
import app.repository2.awaitOrThrow
import app.tags.TagDomain
import app.tags.TagType
import co.miteno.miteno.api.dto.CreateTagRequest
import co.miteno.miteno.api.dto.TagDto
import co.miteno.miteno.api.dto.TripTagRequest
import co.miteno.miteno.api.dto.toConvertTagTypeDto
import co.miteno.miteno.api.dto.toDomain
import co.miteno.miteno.api.dto.toTagCategory
import co.miteno.miteno.api.dto.toTagValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetrofitTagsGateway(private val tagsService: TagsApi) : TagRepository {

    override suspend fun getAllTags(): List<TagDomain> {
        return tagsService.getDefaultTags().map(TagDto::toDomain)
    }

    override suspend fun convertTagType(
        userId: String,
        oldTagType: String,
        tagName: String,
        convertToType: TagType
    ) {
        return tagsService.convertTagType(
            userId,
            oldTagType,
            tagName,
            convertToType.toConvertTagTypeDto(),
        )
    }

    override suspend fun getTagByName(tagName: String, tagType: TagType): TagDomain {
        // Although named as a lookup, this method sends a create request for the name under the
        // type's tag value and returns what the server sends back.
        val tagValue = tagType.toTagValue
        val request = CreateTagRequest(tagName)

        // The created tag comes back in the response body, which may be empty.
        val nullableTagValueDto = tagsService.createTag(tagValue, request).awaitOrThrow()

        val nullableTagDomain = nullableTagValueDto?.toDomain()

        // If the body was empty, the mapped value is null and the non-null assertion throws
        // NullPointerException, so callers never receive a null tag.
        return nullableTagDomain!!
    }

    override suspend fun getTripTagType(
        tripId: String,
        tagType: TagType,
        tagName: String
    ): TagType {
        val tagTypeId = tagType.id
        val request = TripTagRequest(tagName)

        // The type travels by its id, and the response is converted back into a TagType rather
        // than into a tag.
        return tagsService.addTripTag(tripId, tagTypeId, request)
            .toTagCategory()
    }

    override suspend fun getUserTags(userId: String): List<TagDomain> {
        return withContext(Dispatchers.IO) {
            tagsService.getUserTags(userId).map(TagDto::toDomain)
        }
    }

    override suspend fun removeTripTag(tripId: String, tagType: TagType, tagName: String) {
        tagsService.deleteTripTag(tripId, tagType.id, tagName)
    }

    override suspend fun setTripTag(tripId: String, tagType: TagType, tagName: String) {
        // The returned type is discarded; only the effect of adding the tag to the trip is kept.
        getTripTagType(tripId, tagType, tagName)
    }

    /**
     * Delegates to getTripTagType with the tag's own type and name.
     */
    override suspend fun getTripTag(tripId: String, tagDomain: TagDomain): TagType {
        return getTripTagType(tripId, tagDomain.type, tagDomain.name)
    }

}
