/*
 * Defines the contract for observing the selected location tag ids and replacing them.
 */
package filter.state

import kotlinx.coroutines.flow.Flow

interface LocationTagFilter {
    val selectedLocationTagIds: Flow<Set<String>>

    suspend fun setSelectedLocationTagIds(selectedLocationTagIds: Set<String>)

}
