/*
 * Tag access is scoped by userId: list all tags, find one by name or id, insert, or delete all of
 * a user's tags.
 */
package app.data.local

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TagQueries : Transacter {
	fun selectByUserId(userId: String): Query<TagEntity>

	fun selectByName(
		userId: String,
		name: String
	): Query<TagEntity>

	fun selectById(
		userId: String,
		id: String
	): Query<TagEntity>

	fun insert(tag: TagEntity)

	fun deleteByUserId(userId: String)
}
