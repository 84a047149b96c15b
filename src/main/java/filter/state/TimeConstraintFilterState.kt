/*
 * Keeps the time constraints in an in-memory StateFlow that starts empty; set equality relies on
 * TimeConstraint's data-class equals, so an equal set emits nothing.
 */
package filter.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class TimeConstraintFilterState : TimeConstraintFilter {
    private val state = MutableStateFlow<Set<TimeConstraint>>(emptySet())

    override val timeConstraints: Flow<Set<TimeConstraint>> = state

    override suspend fun setTimeConstraints(timeConstraints: Set<TimeConstraint>) {
        state.emit(timeConstraints)
    }
}
