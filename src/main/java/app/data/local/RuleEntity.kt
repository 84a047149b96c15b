/*
 * A locally stored rule with its owner, name, timestamps, active flag, and lists of filters and
 * actions. The nested Adapter holds ColumnAdapters that turn the Instant and list columns to and
 * from Strings. The other columns keep their types unchanged.
 */
package app.data.local

import co.miteno.data.sqldelight.entity.rulesBasedTagging.ActionEntity
import co.miteno.data.sqldelight.entity.rulesBasedTagging.FilterEntity
import kotlinx.datetime.Instant
import com.squareup.sqldelight.ColumnAdapter

data class RuleEntity (
	val id: String,
	val userId: String,
	val name: String,
	val createdAt: Instant,
	val updatedAt: Instant,
	val isActive: Boolean,
	val filters: List<FilterEntity>,
	val actions: List<ActionEntity>
) {
	/**
	 * trimMargin strips each line's leading bar, giving one field per line; filters and actions
	 * print inline through their own toString.
	 */
	override fun toString(): String = """
  |RuleEntity [
  |  id: $id
  |  userId: $userId
  |  name: $name
  |  createdAt: $createdAt
  |  updatedAt: $updatedAt
  |  isActive: $isActive
  |  filters: $filters
  |  actions: $actions
  |]
  """.trimMargin()

	class Adapter(
		val createdAtAdapter: ColumnAdapter<Instant, String>,
		val updatedAtAdapter: ColumnAdapter<Instant, String>,
		val filtersAdapter: ColumnAdapter<List<FilterEntity>, String>,
		val actionsAdapter: ColumnAdapter<List<ActionEntity>, String>
	)
}
