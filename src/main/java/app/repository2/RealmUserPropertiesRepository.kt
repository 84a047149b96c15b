package app.repository2

import app.datastore2.RealmRepository
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.settings.UserStatusStore

/**
 * Reads return false when no settings object is available; writes then change nothing.
 */
class RealmUserPropertiesRepository: UserStatusStore  {

    override fun isUserSignedIn(userId: String): Boolean {
        return Realm.getDefaultInstance().use {
            RealmRepository.getInstance().findOrCreateUserSettings(userId)?.isSignedIn() ?: false
        }
    }
    override fun hasPendingSync(userId: String): Boolean {
        return RealmRepository.getInstance().findOrCreateUserSettings(userId)?.hasPendingSync() ?: false
    }
    /**
     * Realm only allows changes to managed objects inside a write transaction, so each setter
     * wraps its single change in executeTransaction on the IO dispatcher.
     */
    override suspend fun setAutocalibrationCompleted(userId: String, completed: Boolean) {
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use {
                RealmRepository.getInstance().findOrCreateUserSettings(userId)
                    ?.let { settings ->
                        it.executeTransaction {
                            settings.setAutocalibrationComplete(completed)
                        }
                    }
            }
        }
    }

    override suspend fun setShouldRestoreConnection(
        userId: String,
        shouldRestoreConnection: Boolean
    ) {
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use {
                RealmRepository.getInstance().findOrCreateUserSettings(userId)
                    ?.let { settings ->
                        it.executeTransaction {
                            settings.setShouldRestoreConnection(shouldRestoreConnection)
                        }
                    }
            }
        }
    }

    override suspend fun setSetupStatus(
        userId: String,
        completed: Boolean
    ) {
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use {
                RealmRepository.getInstance().findOrCreateUserSettings(userId)
                    ?.let { settings ->
                        it.executeTransaction {
                            settings.setSetupComplete(completed)
                        }
                    }
            }
        }
    }
}
