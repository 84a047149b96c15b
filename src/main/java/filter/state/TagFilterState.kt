/*
 * Keeps the selected tags in a StateFlow that starts empty; each call replaces the whole set, and
 * an equal set emits nothing.
 */
package filter.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class TagFilterState : TagFilter {
    private val state = MutableStateFlow<Set<String>>(emptySet())

    override fun getSelectedTags(): Flow<Set<String>> = state

    override suspend fun setSelectedTags(selectedTags: Set<String>) {
        state.emit(selectedTags)
    }
}
