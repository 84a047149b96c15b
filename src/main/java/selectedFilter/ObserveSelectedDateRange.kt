/*
 * Produces a live date range by joining the selected filter from user settings, the current user's
 * country and the last sync instant. It recomputes the range whenever any of the three sources
 * emits.
 */
package selectedFilter

import country.Country
import app.repository.SyncTimeRepositoryContract
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.ObserveUserSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.Instant

class ObserveSelectedDateRange(
    private val observeUserSettings: ObserveUserSettingsUseCase,
    private val observeCurrentUser: ObserveCurrentUser,
    private val lastRefreshedDateFilterRepository: SyncTimeRepositoryContract,
) {
    /**
     * combine emits nothing until each of the three flows has emitted at least once; after that,
     * each new value from any flow reruns toDateRange with the latest of all three.
     */
    operator fun invoke(): Flow<Pair<Instant?, Instant>> =
        combine(
            observeUserSettings.observe(),
            observeCurrentUser.observe(),
            lastRefreshedDateFilterRepository.observeLastSync(),
        ) { userSettings, user, lastTimeRefreshed ->
            val selectedFilter = userSettings.selectedDateFilter
            // Fall back to Australia when there is no user or no country set
            val country = user?.country ?: Country.Australia

            selectedFilter.toDateRange(country, lastTimeRefreshed)
        }
}
