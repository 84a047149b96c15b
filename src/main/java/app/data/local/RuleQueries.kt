/*
 * Rule access is scoped by userId. Lookups return Query objects to execute or observe, and
 * Transacter lets calls be grouped in a transaction.
 */
package app.data.local

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface RuleQueries : Transacter {
	fun selectByUserId(userId: String): Query<RuleEntity>

	fun insert(entity: RuleEntity)

	fun selectById(
		userId: String,
		id: String
	): Query<RuleEntity>

	fun countRules(userId: String): Query<Long>

	fun delete(
		userId: String,
		id: String
	)
}
