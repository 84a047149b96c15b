/*
 * Keeps user records keyed by user id, writing through an upsert and reading with toUser. Reads
 * happen once (suspending or plain) or as a flow that follows changes.
 */
package app.sqldelight.repository

import app.data.local.AppDatabase
import app.data.mapper.toUser
import app.data.mapper.toUserEntity
import app.user.User
import app.user.repository.UserRepository
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SqlDelightUserRepository(
    private val database: AppDatabase
) : UserRepository {

    /**
     * Uses upsert, so saving an existing user id goes through the same call as saving a new one.
     */
    override suspend fun saveUser(userDomain: User) {
        database.userQueries.upsert(
            userDomain.toUserEntity()
        )
    }

    override suspend fun getUser(userId: String): User? {
        return database.userQueries
            .selectByUserId(userId)
            .executeAsOneOrNull()
            ?.toUser()
    }

    /**
     * mapToOne needs a row on every emission, so the flow fails instead of emitting null while the
     * user row is absent.
     */
    override suspend fun observeUser(userId: String): Flow<User> {
        return database.userQueries
            .selectByUserId(userId)
            .asFlow()
            .mapToOne()
            .map { it.toUser() }
    }

    /**
     * Performs the same lookup as getUser but without suspend, so it can be called outside a
     * coroutine; the query runs on the calling thread.
     */
    override fun getUserOrNull(userId: String): User? {
        return database.userQueries.selectByUserId(
            userId = userId
        ).executeAsOneOrNull()?.toUser()
    }


}
