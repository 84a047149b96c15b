/*
 * Keeps an expanded flag and a visibility flag, read once or observed as Flows, and changed by
 * setting, toggling or clearing.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

interface ExpandableStateStore {
    fun observeExpanded(): Flow<Boolean>
    fun observeVisible(): Flow<Boolean>
    suspend fun isExpanded(): Boolean
    suspend fun setExpanded(expanded: Boolean)
    suspend fun toggleExpanded()
    suspend fun clearExpanded()
}
