/*
 * Keeps business kilometre usages only in memory, in a StateFlow whose whole list each save
 * replaces.
 */
package app.repository

import app.domain.model.BusinessKmUsageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class InMemoryBusinessKmUsagesRepository : BusinessKmUsagesRepository {

    /**
     * Starts empty, so a new observer first gets an empty list; an emit equal to the current list
     * reaches no one.
     */
    private val usages = MutableStateFlow(emptyList<BusinessKmUsageModel>())

    override fun observeUsages(): Flow<List<BusinessKmUsageModel>> = usages

    override suspend fun saveUsages(businessKmUsagesList: List<BusinessKmUsageModel>) {
        usages.emit(businessKmUsagesList)
    }
}
