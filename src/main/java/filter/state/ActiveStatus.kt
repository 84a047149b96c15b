/*
 * Defines the contract for observing the active flag as a flow and updating it.
 */
package filter.state

import kotlinx.coroutines.flow.Flow

interface ActiveStatus {
    fun getActive(): Flow<Boolean>

    suspend fun setActive(isActive: Boolean)
}
