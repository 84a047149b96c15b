package app.data.local

import com.squareup.sqldelight.Query as c_2
import com.squareup.sqldelight.Transacter as e_2

interface UserRepository : e_2 {
    /**
     * Reads are keyed by user id, and saveUser writes the whole entity.
     */
    fun observeUser(id: String): c_2<UserEntity>
    fun saveUser(user: UserEntity)
}
