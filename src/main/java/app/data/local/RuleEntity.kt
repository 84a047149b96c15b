package app.data.local

import co.miteno.data.sqldelight.entity.rulesBasedTagging.ActionEntity
import co.miteno.data.sqldelight.entity.rulesBasedTagging.FilterEntity
import kotlinx.datetime.Instant as i_2
import com.squareup.sqldelight.ColumnAdapter as a_2

/**
 * filters and actions are stored in the row itself; RuleAdapter pairs each list with a String.
 */
data class RuleEntity (
	val id: String,
	val userId: String,
	val name: String,
	val createdAt: i_2,
	val updatedAt: i_2,
	val isActive: Boolean,
	val filters: List<FilterEntity>,
	val actions: List<ActionEntity>
) {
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

	/**
	 * Only the timestamps and the two lists need an entry here; id, userId, name and isActive need
	 * none.
	 */
	class Adapter(
		val createdAtAdapter: a_2<i_2, String>,
		val updatedAtAdapter: a_2<i_2, String>,
		val filtersAdapter: a_2<List<FilterEntity>, String>,
		val actionsAdapter: a_2<List<ActionEntity>, String>
	)
}
