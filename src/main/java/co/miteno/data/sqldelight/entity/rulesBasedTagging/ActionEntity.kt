/*
 * Serializable rule action with one variant, stored under type name addTags and key tagsIds.
 */
package co.miteno.data.sqldelight.entity.rulesBasedTagging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ActionEntity {
    @Serializable
    @SerialName("addTags")
    data class AddTags(@SerialName("tagsIds") val tags: Set<String>) : ActionEntity()
}
