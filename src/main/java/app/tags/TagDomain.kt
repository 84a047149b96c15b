/*
 * Tag with a name, a TagType, and creation and update times.
 */
package app.tags

import kotlinx.datetime.Instant

data class TagDomain(
    val id: String,
    val name: String,

    val type: TagType,
    val createdAt: Instant,
    val updatedAt: Instant,

    ) {
    companion object
}
