/*
 * Defines the contract for observing the selected tags and replacing them.
 */
package filter.state

import kotlinx.coroutines.flow.Flow

interface TagFilter {
    fun getSelectedTags(): Flow<Set<String>>

    suspend fun setSelectedTags(selectedTags: Set<String>)
}
