/*
 * Keeps the active flag in a StateFlow that starts as true; collectors always see the latest
 * value, and an equal value is not emitted again.
 */
package filter.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ActiveStatusStore : ActiveStatus {
    private val activeState = MutableStateFlow(value = true)

    override fun getActive(): Flow<Boolean> = activeState

    override suspend fun setActive(isActive: Boolean) {
        activeState.emit(value = isActive)
    }
}
