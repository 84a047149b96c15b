/*
 * Lets callers observe business kilometre usage records as a Flow and save a list of them.
 */
package app.repository

import app.domain.model.BusinessKmUsageModel
import kotlinx.coroutines.flow.Flow

interface BusinessKmUsagesRepository {
    fun observeUsages(): Flow<List<BusinessKmUsageModel>>
    suspend fun saveUsages(businessKmUsagesList: List<BusinessKmUsageModel>)
}
