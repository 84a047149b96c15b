package app.data.local

import com.squareup.sqldelight.Query as c_2
import com.squareup.sqldelight.Transacter as e_2

interface TagQueries : e_2 {
	fun selectByUserId(userId: String): c_2<TagEntity>

	/**
	 * Name lookup only searches that one user's tags.
	 */
	fun selectByName(
		userId: String,
		name: String
	): c_2<TagEntity>

	fun selectById(
		userId: String,
		id: String
	): c_2<TagEntity>

	fun insert(tag: TagEntity)

	fun deleteByUserId(userId: String)
}
