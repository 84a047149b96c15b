/*
 * Read-only UserRepository for users stored as UserSettings in Realm. Reads convert the first
 * UserSettings with a matching userId into a User, or return null when there is none. observeUser
 * and saveUser always throw MigrationUnsupportedException, so callers can only read.
 */
package app.repository2

import app.user.User
import app.user.repository.UserRepository
import app.vehicle3.UserSettings
import app.vehicle3.toUserModel
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class RealmUserRepository() : UserRepository {

    private class MigrationUnsupportedException : Exception("This repository exist for migration purposes only! Use SQLDelight instead.")

    /**
     * Runs the query on the calling thread, while getUser runs the same query on the IO
     * dispatcher.
     */
    override fun getUserOrNull(userId: String): User? {
        return Realm.getDefaultInstance().use { realm ->
            realm.where(UserSettings::class.java)
                .equalTo("userId", userId)
                .findFirst()?.toUserModel()
        }
    }


    override suspend fun getUser(userId: String): User? = withContext(Dispatchers.IO){
        return@withContext Realm.getDefaultInstance().use { realm ->
            realm.where(UserSettings::class.java)
                .equalTo("userId", userId)
                .findFirst()?.toUserModel()
        }
    }

    override suspend fun observeUser(userId: String): Flow<User?> {
        throw MigrationUnsupportedException()
    }

    /**
     * Declared as Nothing because it never returns normally.
     */
    override suspend fun saveUser(userDomain: User): Nothing {
        throw MigrationUnsupportedException()
    }

}
