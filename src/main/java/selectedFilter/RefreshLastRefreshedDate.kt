/*
 * Records a sync through the same repository contract whose observeLastSync feeds
 * ObserveSelectedDateRange.
 */
package selectedFilter

import app.repository.SyncTimeRepositoryContract

class RefreshLastRefreshedDate(
    private val lastRefreshedDateFilterRepository: SyncTimeRepositoryContract,
) {
    suspend operator fun invoke() {
        lastRefreshedDateFilterRepository.markSynced()
    }
}
