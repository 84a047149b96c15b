/*
 * Keeps the selected days in an in-memory StateFlow that starts empty; each call replaces the
 * whole set, and an equal set emits nothing new.
 */
package filter.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.DayOfWeek

class DayOfWeekFilterState : DayOfWeekFilter {
    private val state = MutableStateFlow<Set<DayOfWeek>>(emptySet())

    override val selectedDaysOfWeek: Flow<Set<DayOfWeek>> = state

    override suspend fun setSelectedDaysOfWeek(selectedDaysOfWeek: Set<DayOfWeek>) {
        state.emit(selectedDaysOfWeek)
    }
}
