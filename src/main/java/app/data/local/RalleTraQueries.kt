/*
 * Vehicle record queries: insert one row, and delete or select rows by userId.
 */
package app.data.local

interface RalleTraQueries : com.squareup.sqldelight.Transacter {
    fun insertRalleTra(ralleTra: RalleTraEntity)

    fun deleteRalleTra(userId: String)

    fun selectByUserId(userId: String): com.squareup.sqldelight.Query<RalleTraEntity>
}
