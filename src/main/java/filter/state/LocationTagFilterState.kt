/*
 * Keeps the selected location tag ids in an in-memory StateFlow that starts empty; each call
 * replaces the whole set, and an equal set emits nothing new.
 */
package filter.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LocationTagFilterState : LocationTagFilter {

    private val state = MutableStateFlow<Set<String>>(emptySet())

    override val selectedLocationTagIds: Flow<Set<String>> = state

    override suspend fun setSelectedLocationTagIds(selectedLocationTagIds: Set<String>) {
        state.emit(selectedLocationTagIds)
    }
}
