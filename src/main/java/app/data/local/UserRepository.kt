package app.data.local

import zu.c_2
import zu.e_2

interface UserRepository : e_2 {
    /**
     * Reads are keyed by user id, and saveUser writes the whole entity.
     */
    fun observeUser(id: String): c_2<UserEntity>
    fun saveUser(user: UserEntity)
}
