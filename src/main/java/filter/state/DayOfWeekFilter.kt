/*
 * Defines the contract for observing the set of selected days of the week and replacing it.
 */
package filter.state

import kotlinx.coroutines.flow.Flow
import java.time.DayOfWeek

interface DayOfWeekFilter {
    val selectedDaysOfWeek: Flow<Set<DayOfWeek>>

    suspend fun setSelectedDaysOfWeek(selectedDaysOfWeek: Set<DayOfWeek>)
}
