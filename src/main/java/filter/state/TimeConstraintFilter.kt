/*
 * Defines the contract for observing the set of time constraints and replacing it.
 */
package filter.state

import kotlinx.coroutines.flow.Flow

interface TimeConstraintFilter {
    val timeConstraints: Flow<Set<TimeConstraint>>

    suspend fun setTimeConstraints(timeConstraints: Set<TimeConstraint>)
}
