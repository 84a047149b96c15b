package app.datastore2

import app.credentials.UserCredentialsRepository
import android.os.Handler
import android.os.Looper
import app.auth.signOutJava
import app.di.ServiceLocator
import app.domain.model.UserSession
import app.repository.UserSessionRepository
import app.vehicle3.UserSettings
import app.vehicle3.Vehicle2
import app.vehicle3.getCurrentUserVehicle
import user.current.CurrentUserResolver
import io.realm.Realm
import kotlinx.coroutines.runBlocking

/**
 * The current session as the synchronous (Java and view) code reads it: who is signed in, whether
 * it is the demo account, and the signed-in user's Realm settings. The session itself is the one
 * the app's [UserSessionRepository] holds; this only caches the settings object.
 */
class SessionManager private constructor() {

    private var userSettings: UserSettings? = null

    private val sessionRepository: UserSessionRepository
        get() = ServiceLocator.getService(UserSessionRepository::class.java)

    /**
     * The signed-in session, or null when signed out.
     */
    fun currentSession(): UserSession.SignedIn? = sessionRepository.getSession() as? UserSession.SignedIn

    val userId: String?
        get() = currentSession()?.userId

    val isDemoMode: Boolean
        get() = currentSession() is UserSession.SignedIn.DemoUser

    /**
     * The signed-in user's settings: the ones set at sign-in, else read from the main-thread Realm.
     * Null when signed out.
     */
    fun getUserSettings(): UserSettings? {
        val id = userId ?: return null
        userSettings?.takeIf { it.userId == id }?.let { return it }
        return RealmRepository.getInstance().findOrCreateUserSettings(id).also { userSettings = it }
    }

    /** The signed-in user's settings, as the data store names them ([getUserSettings]). */
    fun getCurrentUser(): UserSettings? = getUserSettings()

    /** The signed-in user's bonded vehicle (the app's user, as sign-in and set-up store it), or null when signed out or none is bonded. */
    fun getCurrentVehicle(): Vehicle2? =
        getCurrentUserVehicle(ServiceLocator.getService(CurrentUserResolver::class.java))

    /**
     * Whether the signed-in account's session can no longer reach the server: the credentials that
     * hold its token have been cleared. The demo account has no server session, so it never expires.
     */
    fun isSessionExpired(): Boolean = currentSession() is UserSession.SignedIn.NormalUser &&
        runBlocking { ServiceLocator.getService(UserCredentialsRepository::class.java).loadCredentials() } == null

    /** Whether someone is signed in. */
    fun isUserLoggedIn(): Boolean = currentSession() != null

    fun setUserSettings(settings: UserSettings?) {
        userSettings = settings
    }

    /**
     * The signed-in user's settings as stored in [realm], for use inside that Realm's transaction.
     */
    fun getUserSettings(realm: Realm): UserSettings? {
        val id = userId ?: return null
        return realm.where(UserSettings::class.java).equalTo("userId", id).findFirst()
    }

    /**
     * Sets the legacy services up for the user who signed in: settings cached for another user are
     * dropped, so the next read loads this user's.
     */
    fun initialize(userId: String) {
        if (userSettings?.userId != userId) userSettings = null
    }

    /** Drops what the legacy services hold for the user who signed out. */
    fun clear() {
        userSettings = null
    }

    /**
     * Signs out in the background as the app's sign-out use case does ([signOutJava]: the backend
     * session ended, the session's services torn down, the credentials cleared, the session
     * SignedOut), drops the cached settings, then runs [afterSignOut] on the main thread, also when
     * the sign-out failed.
     */
    fun runOnSignOut(afterSignOut: () -> Unit) {
        userSettings = null
        signOutJava { Handler(Looper.getMainLooper()).post(afterSignOut) }
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
