package app.data.local

import com.squareup.sqldelight.Query as c_2
import com.squareup.sqldelight.Transacter as e_2

/**
 * Every lookup and delete is scoped by userId, including those that take an id.
 */
interface RuleQueries : e_2 {
	fun selectByUserId(userId: String): c_2<RuleEntity>

	fun insert(entity: RuleEntity)

	fun selectById(
		userId: String,
		id: String
	): c_2<RuleEntity>

	fun countRules(userId: String): c_2<Long>

	fun delete(
		userId: String,
		id: String
	)
}
