package app.data.local

import co.miteno.data.sqldelight.entity.TagTypeEntity
import kotlinx.datetime.Instant as i_2
import com.squareup.sqldelight.ColumnAdapter as a_2

/**
 * Besides the two timestamps, only type needs an entry in TagAdapter; the other fields are plain
 * strings.
 */
data class TagEntity (
	val id: String,
	val userId: String,
	val name: String,
	val type: TagTypeEntity,
	val createdAt: i_2,
	val updatedAt: i_2
) {
	override fun toString(): String = """
  |TagEntity [
  |  id: $id
  |  userId: $userId
  |  name: $name
  |  type: $type
  |  createdAt: $createdAt
  |  updatedAt: $updatedAt
  |]
  """.trimMargin()

	class Adapter(
		val typeAdapter: a_2<TagTypeEntity, String>,
		val createdAtAdapter: a_2<i_2, String>,
		val updatedAtAdapter: a_2<i_2, String>
	)
}
