package app.tags

import kotlinx.datetime.Instant as i_2

data class TagDomain(
    val id: String,
    val name: String,

    val type: TagType,
    val createdAt: i_2,
    val updatedAt: i_2,

    ) {
    /**
     * The empty companion lets extensions be declared on TagDomain.Companion.
     */
    companion object
}
