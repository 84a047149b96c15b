/*
 * Backs a dialog for editing a rule's time-of-day ranges. It mirrors the constraints from a
 * TimeConstraintFilter into state as indexed display models. Each click handler reads the current
 * constraints once and finds the one at the index carried by the clicked model. It then clears a
 * bound, opens a time picker through a side effect, or stores a picked value. Writes replace the
 * whole set, ordered by start time, and the updated set flows back into state through the
 * collector.
 */
package app.ruledetails.selecttime

import app.analytics2.AnalyticsLogger
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import filter.state.TimeConstraint
import filter.state.TimeConstraintFilter
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.resources.ResourcesProvider
import app.selectedtime.SelectedTimeUiModel as SelectedTimeRange
import app.selectedtime.toSelectedTimeRange
import app.viewmodel.ScreenTrackable
import kotlinx.datetime.LocalTime

internal class SelectRuleTimeDialogViewModel(
    private val selectedTimeOfDayRepository: TimeConstraintFilter,
    private val resourcesProvider: ResourcesProvider,
    private val commonAnalytics: AnalyticsLogger,
) :
    ViewModel(), ContainerHost<SelectRuleTimeDialogViewModel.State, SelectRuleTimeDialogViewModel.Effect>,
    ScreenTrackable {
    override val container: Container<State, Effect> = container(State())

    init {
        viewModelScope.launch {
            // collectLatest drops work for an older emission once a newer one arrives. With no
            // constraints, one unbounded range at index 0 is shown so the dialog still has a row
            // to edit.
            selectedTimeOfDayRepository.timeConstraints.collectLatest { timeConstraints ->
                val selectedTimes = timeConstraints.mapIndexed { index, timeConstraint ->
                    timeConstraint.toSelectedTimeRange(index, resourcesProvider)
                }.ifEmpty { listOf(SelectedTimeRange(0, null, null)) }.toSet()

                intent {
                    reduce {
                        state.copy(
                            selectedTimes = selectedTimes
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears the start or end of one range. An index with no matching constraint does nothing;
     * this includes the placeholder row when the filter holds no constraints.
     */
    fun onAnytimeClick(pickStartTime: Boolean, selectedTimeUiModel: SelectedTimeRange) = viewModelScope.launch {
        val timeConstraints = selectedTimeOfDayRepository.timeConstraints.first()
            .orEmpty()
            .toMutableSet()
        val timeConstraint = timeConstraints.elementAtOrNull(selectedTimeUiModel.index)

        timeConstraint ?: return@launch

        val constraintToUpdate =
            if (pickStartTime) timeConstraint.copy(from = null) else timeConstraint.copy(to = null)

        // Remove and then add, because sets have no in-place replace. If the updated constraint
        // equals another one, the set keeps only one copy.
        timeConstraints -= timeConstraint
        timeConstraints += constraintToUpdate

        // sortedBy puts null starts first, so clearing the start of 09:00–17:00 gives a range with
        // no start and a 17:00 end, and it sorts to the front.
        selectedTimeOfDayRepository.setTimeConstraints(
            timeConstraints.sortedBy { it.from }.toSet()
        )
    }

    /**
     * For example, an existing range with no start and a 12:00 end becomes 09:00–12:00 in the
     * picker. With no existing range, picking the start gives 09:00 with no end.
     */
    fun onTimeClicked(pickStartTime: Boolean, selectedTimeUiModel: SelectedTimeRange) =
        viewModelScope.launch {
            // Missing bounds fall back to the default start and end times
            val constraintToUpdate = selectedTimeOfDayRepository.timeConstraints.first()
                .orEmpty()
                .elementAtOrNull(selectedTimeUiModel.index)?.let {
                    it.copy(
                        from = it.from ?: LocalTime(defaultStartTime.inWholeHours.toInt(), 0),
                        to = it.to ?: LocalTime(defaultEndTime.inWholeHours.toInt(), 0)
                    )
                } ?: TimeConstraint(
                from = if (pickStartTime) LocalTime(defaultStartTime.inWholeHours.toInt(), 0) else null,
                to = if (pickStartTime) null else LocalTime(defaultEndTime.inWholeHours.toInt(), 0)
            )

            // The clock format is read at click time, so the picker matches the current setting.
            val is24HourClock = resourcesProvider.is24HourFormat
            intent {
                postSideEffect(
                    Effect.NavigateToTimePickerDialog(
                        selectedTimeUiModel.index,
                        pickStartTime,
                        constraintToUpdate,
                        is24HourClock
                    )
                )
            }
        }

    fun onTimePicked(
        timeConstraintIndex: Int,
        timeConstraint: TimeConstraint
    ) = viewModelScope.launch {
        val timeConstraints = selectedTimeOfDayRepository.timeConstraints.first()
            .orEmpty()
            .toMutableSet()
            .let {
                // Matches the placeholder row shown by the collector, so a time picked on that row
                // at index 0 has a constraint to replace.
                if (it.isEmpty()) mutableSetOf(TimeConstraint(null, null)) else it
            }

        val timeConstraintToUpdate = timeConstraints.elementAtOrNull(timeConstraintIndex)
            ?: return@launch

        timeConstraints -= timeConstraintToUpdate

        // If the picked constraint equals another existing one, the two merge into one.
        timeConstraints += timeConstraint

        selectedTimeOfDayRepository.setTimeConstraints(
            timeConstraints.sortedBy { it.from }.toSet()
        )
    }

    override fun trackScreenView() {
        commonAnalytics.logScreen("tagging_rule_details_time")
    }

    fun onDismissClicked() {
        intent { postSideEffect(Effect.DismissEffect) }
    }

    @Parcelize
    data class State(
        val selectedTimes: Set<SelectedTimeRange> = setOf(),
    ) : Parcelable

    /**
     * One-shot events for the screen hosting the dialog; they are not kept in State.
     */
    sealed class Effect {
        data class NavigateToTimePickerDialog(
            val timeConstraintIndex: Int,
            val pickStartTime: Boolean,
            val timeConstraint: TimeConstraint,
            val is24HourClock: Boolean
        ) : Effect()

        object DismissEffect : Effect()
    }

    /**
     * Defaults are whole hours, which become 09:00 and 17:00 when used.
     */
    private companion object {
        val defaultStartTime = 9.hours
        val defaultEndTime = 17.hours
    }
}
