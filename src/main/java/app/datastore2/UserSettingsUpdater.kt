package app.datastore2

import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.UpdateUserUseCase
import kotlinx.coroutines.runBlocking

/**
 * Stores a settings value on the signed-in user's profile (its raw settings string), for the Java
 * data store; nothing happens while signed out.
 */
object UserSettingsUpdater {
    @JvmStatic
    fun update(settings: String?, getCurrentUser: GetCurrentUserUseCase, updateUser: UpdateUserUseCase) {
        if (settings == null) return
        runBlocking {
            getCurrentUser()?.let { updateUser(it.copy(userSettings = settings)) }
        }
    }
}
