package app.data.local

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UserRepository : Transacter {
    /**
     * Reads are keyed by user id, and saveUser writes the whole entity.
     */
    fun observeUser(id: String): Query<UserEntity>
    fun saveUser(user: UserEntity)

    /** The same as [saveUser] (a user with the same id is replaced). */
    fun upsert(user: UserEntity) = saveUser(user)

    /** The same as [observeUser]. */
    fun selectByUserId(userId: String): Query<UserEntity> = observeUser(userId)
}
