/*
 * A user's tag holds a name, a type, and creation and update instants. Its Adapter converts the
 * type and both instants to and from String columns. The id, userId and name columns are stored as
 * they are.
 */
package app.data.local

import co.miteno.data.sqldelight.entity.TagTypeEntity
import kotlinx.datetime.Instant
import com.squareup.sqldelight.ColumnAdapter

data class TagEntity (
	val id: String,
	val userId: String,
	val name: String,
	val type: TagTypeEntity,
	val createdAt: Instant,
	val updatedAt: Instant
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
		val typeAdapter: ColumnAdapter<TagTypeEntity, String>,
		val createdAtAdapter: ColumnAdapter<Instant, String>,
		val updatedAtAdapter: ColumnAdapter<Instant, String>
	)
}
