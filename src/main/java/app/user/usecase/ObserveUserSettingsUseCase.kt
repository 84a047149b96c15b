/*
 * Streams the settings of whichever user ObserveCurrentUser currently reports, switching streams
 * whenever that user changes.
 */
package app.user.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import user.settings.UserSettings
import user.settings.UserSettingsRepository

class ObserveUserSettingsUseCase(
    private val observeCurrentUser: ObserveCurrentUser,
    private val userSettingsRepository: UserSettingsRepository,
) {

    fun observe(): Flow<UserSettings> {
        // A null user maps to emptyFlow, so signing out emits nothing and collectors keep the last
        // settings they received.
        return observeCurrentUser().flatMapLatest { user ->
            user?.let { userSettingsRepository.observeUserSettings(user.id) } ?: emptyFlow()
        }
    }
}
