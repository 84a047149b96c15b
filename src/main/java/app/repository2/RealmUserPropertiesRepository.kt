/*
 * Implements UserStatusStore on top of the UserSettings that
 * RealmRepository.getInstance().findOrCreateUserSettings returns. The two readers turn single
 * flags into booleans and give false when no settings come back. Each setter moves to the IO
 * dispatcher, opens the default Realm, and changes one field inside a transaction on that Realm. A
 * setter does nothing when no settings are returned.
 */
package app.repository2

import app.vehicle3.UserSettings

import app.datastore2.RealmRepository
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.settings.UserStatusStore

class RealmUserPropertiesRepository: UserStatusStore  {

    /**
     * Answers from welcomeComplete through isSignedIn.
     */
    override fun isUserSignedIn(userId: String): Boolean {
        return Realm.getDefaultInstance().use {
            RealmRepository.getInstance().findOrCreateUserSettings(userId)?.isSignedIn() ?: false
        }
    }
    override fun hasPendingSync(userId: String): Boolean {
        // Opens no Realm of its own, unlike isUserSignedIn.
        return RealmRepository.getInstance().findOrCreateUserSettings(userId)?.hasPendingSync() ?: false
    }
    /**
     * Stores the value in autocalibrationComplete.
     */
    override suspend fun setOnboardingCompleted(userId: String, completed: Boolean) {
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use {
                RealmRepository.getInstance().findOrCreateUserSettings(userId)
                    ?.let { settings ->
                        it.executeTransaction {
                            settings.autocalibrationComplete = completed
                        }
                    }
            }
        }
    }

    override suspend fun setConnectionRestore(
        userId: String,
        shouldRestoreConnection: Boolean
    ) {
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use {
                RealmRepository.getInstance().findOrCreateUserSettings(userId)
                    ?.let { settings ->
                        it.executeTransaction {
                            // Only this field changes; the other settings keep their values.
                            settings.shouldRestoreConnection = shouldRestoreConnection
                        }
                    }
            }
        }
    }

    override suspend fun setSyncCompleted(
        userId: String,
        completed: Boolean
    ) {
        withContext(Dispatchers.IO) {
            Realm.getDefaultInstance().use {
                RealmRepository.getInstance().findOrCreateUserSettings(userId)
                    ?.let { settings ->
                        it.executeTransaction {
                            // setupComplete is also the field that hasPendingSync reads back.
                            settings.setupComplete = completed
                        }
                    }
            }
        }
    }
}

/** The user finished the welcome on this device, so counts as signed in here. */
private fun UserSettings.isSignedIn(): Boolean = welcomeComplete

/** Whether the set-up after signing in is complete, which UserStatusStore.hasPendingSync reports. */
private fun UserSettings.hasPendingSync(): Boolean = setupComplete
