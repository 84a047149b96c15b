/*
 * Keeps a set of seven weekday UI models, each flagged as selected or not, in step with the days
 * held by DayOfWeekFilter, and writes the user's changes back to that filter. The collector in
 * init is the only place state is reduced. The click handlers never change state themselves: they
 * compute a new day set and store it in the filter, and the filter's flow then feeds it back into
 * state. Dismissal is posted as a side effect.
 */
package ui.selectDays

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.viewmodel.ScreenTrackable as ScreenViewTrackable
import ui.selectDays.SelectRuleDaysDialogViewModel.Effect
import ui.selectDays.SelectRuleDaysDialogViewModel.State
import daypicker.model.DayOfWeekUiModel
import filter.state.DayOfWeekFilter
import java.time.DayOfWeek
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class SelectRuleDaysDialogViewModel(
  private val selectedWeekDaysRepository: DayOfWeekFilter,
  private val commonAnalytics: AnalyticsLogger,
) : ViewModel(), ContainerHost<State, Effect>, ScreenViewTrackable {
  override val container: Container<State, Effect> = container(
    initialState = State()
  )

  init {
    viewModelScope.launch {
      // collectLatest drops an unfinished mapping when a newer day set arrives, and each emission
      // rebuilds all seven models.
      selectedWeekDaysRepository.selectedDaysOfWeek.collectLatest { selectedDaysOfWeek ->
        val weekDaysUiModels = DayOfWeek.values()
          .map { dayOfWeek ->
            DayOfWeekUiModel(
              dayOfWeek = dayOfWeek,
              selected = selectedDaysOfWeek.contains(dayOfWeek),
            )
          }
          .toSet()

        intent {
          reduce {
            state.copy(
              selectedDaysOfWeek = weekDaysUiModels,
              allSelected = selectedDaysOfWeek.size == 7,
            )
          }
        }
      }
    }
  }

  fun onDayOfWeekClicked(dayOfWeek: DayOfWeek): Job =
    viewModelScope.launch {
      // Reads the filter's current value instead of state, so a null value counts as no days and
      // the first click selects only that day.
      val selectedDaysOfWeek = selectedWeekDaysRepository.selectedDaysOfWeek
        .firstOrNull()
        .orEmpty()
        .toMutableSet()

      // Toggles the day: clicking Monday with {Mon, Tue} stored leaves {Tue}, and clicking Wed
      // adds it.
      if (selectedDaysOfWeek.contains(dayOfWeek)) {
        selectedDaysOfWeek.remove(dayOfWeek)
      } else {
        selectedDaysOfWeek.add(dayOfWeek)
      }

      selectedWeekDaysRepository.setSelectedDaysOfWeek(selectedDaysOfWeek)
    }

  override fun trackScreenView() {
    commonAnalytics.logScreen("tagging_rule_details_day")
  }

  fun onDeselectClick(): Job =
    viewModelScope.launch {
      // Works as a week-wide toggle. When all seven days are selected, it clears them; otherwise
      // it selects every day. Before the first emission, allSelected is false, so this selects
      // all.
      val selectedDaysOfWeek = if (container.stateFlow.value.allSelected)
        emptySet()
      else
        DayOfWeek.values().toSet()

      selectedWeekDaysRepository.setSelectedDaysOfWeek(selectedDaysOfWeek)
    }

  fun onDismissClicked() {
    // Dismissal is sent as a side effect, so it is not kept in State.
    intent {
      postSideEffect(Effect.Dismiss)
    }
  }

  sealed class Effect {
    object Dismiss : Effect()
  }

  /**
   * Parcelize lets State be written to a Parcel.
   */
  @Parcelize
  data class State(
    val selectedDaysOfWeek: Set<DayOfWeekUiModel> = emptySet(),
    val allSelected: Boolean = false,
  ) : Parcelable
}
