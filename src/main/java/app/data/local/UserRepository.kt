package app.data.local

import com.squareup.sqldelight.Query as c_2
import com.squareup.sqldelight.Transacter as e_2

interface UserRepository : e_2 {
    /**
     * Reads are keyed by user id, and saveUser writes the whole entity.
     */
    fun observeUser(id: String): c_2<UserEntity>
    fun saveUser(user: UserEntity)

    /** The same as [saveUser] (a user with the same id is replaced). */
    fun upsert(user: UserEntity) = saveUser(user)

    /** The same as [observeUser]. */
    fun selectByUserId(userId: String): c_2<UserEntity> = observeUser(userId)
}
