/*
 * Passes the repository's observeUsages flow through unchanged, so collectors see each list of
 * business km usage models it emits.
 */
package app.usage

import app.domain.model.BusinessKmUsageModel
import app.repository.BusinessKmUsagesRepository
import kotlinx.coroutines.flow.Flow

class BusinessKmUsageFlow(
    private val fetchedBusinessKmUsageRepository: BusinessKmUsagesRepository
) {
    fun usageFlow(): Flow<List<BusinessKmUsageModel>> = fetchedBusinessKmUsageRepository.observeUsages()
}
