/*
 * Shows the user's rules as a list and handles their toggling and navigation, using an Orbit
 * container for state and one-off events. On creation it collects the rules flow, sorts each
 * emission newest first, maps it to UI models and reduces the result into State. In parallel it
 * clears stored expanded state. Checkbox changes look the rule up by id and enable or disable it.
 * Clicks post SideEffects that the UI collects.
 */
package rulesList

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.locationtag.LocationTagRepository
import app.repository.ExpandableStateStore
import app.resources.ResourcesProvider
import app.usecase.tags.ObserveTags
import app.vehicle.repository.VehicleRepository
import app.viewmodel.ScreenTrackable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import rules.tagging2.DisableRule
import rules.tagging2.EnableRule
import rules.tagging2.GetRule
import rules.tagging2.ObserveUserRules
import rules.ui.RuleUiModel
import rules.ui.toRuleUiModel

internal class RulesListScreenViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val observeUserRules: ObserveUserRules,
    private val getRule: GetRule,
    private val torraNixRepository: LocationTagRepository,
    private val vehiclesRepository: VehicleRepository,
    private val observeTags: ObserveTags,
    private val enableRule: EnableRule,
    private val disableRule: DisableRule,
    private val userAppSettingsRepository: ExpandableStateStore,
    private val commonAnalytics: AnalyticsLogger,
) : ScreenTrackable, ViewModel(), ContainerHost<RulesListScreenViewModel.State, RulesListScreenViewModel.SideEffect> {

    /**
     * Starts from the default State, so the empty-list text stays hidden until the first rules
     * emission arrives.
     */
    override val container: Container<State, SideEffect> = container(State())

    init {
        viewModelScope.launch {
            // collectLatest cancels the mapping of an older emission when a newer one arrives, so
            // only the latest list reaches state.
            observeUserRules.observeRules()
                .collectLatest { rules ->
                    // Newest rules first, mapped to their UI models.
                    val list = rules.sortedByDescending { it.createdAt }
                        .map {
                            it.toRuleUiModel(
                                resourcesProvider, torraNixRepository,
                                vehiclesRepository, observeTags
                            )
                        }
                    // showEmptyListText is derived from the mapped list. For example, zero rules
                    // gives true and three rules gives false.
                    intent {
                        reduce {
                            state.copy(
                                listOfRules = list,
                                showEmptyListText = list.isEmpty()
                            )
                        }
                    }
                }
        }

        // Runs in a separate coroutine so it does not wait behind the rules collection above,
        // which suspends for as long as the flow stays active.
        viewModelScope.launch {
            userAppSettingsRepository.clearExpanded()
        }
    }

    /**
     * Returns the launched Job. If getRule finds no rule for the id, the change is ignored, and
     * state is not touched here in either case.
     */
    fun onRuleItemCheckedChange(ruleUiModel: RuleUiModel, isChecked: Boolean) =
        viewModelScope.launch {
            val rule = getRule.get(ruleUiModel.id) ?: return@launch
            if (isChecked) {
                enableRule.enable(rule)
            } else {
                disableRule.disable(rule)
            }
        }

    /**
     * Navigation is posted as a side effect rather than stored in state, so it is delivered as a
     * one-off event.
     */
    fun onRuleItemClick(ruleUiModel: RuleUiModel) {
        intent {
            postSideEffect(SideEffect.NavigateToEditRuleScreen(ruleUiModel.id))
        }
    }

    override fun trackScreenView() {
        commonAnalytics.logScreen("tagging_rules_list")
    }

    fun onCreateNewRuleClick() {
        intent { postSideEffect(SideEffect.CreateNewRule) }
    }

    fun onExitClicked() {
        intent { postSideEffect(SideEffect.Exit) }
    }

    /**
     * Parcelable, so listOfRules needs RuleUiModel to be Parcelable as well.
     */
    @Parcelize
    data class State(
        val loading: Boolean = false,
        val showEmptyListText: Boolean = false,
        val listOfRules: List<RuleUiModel> = emptyList(),
    ) : Parcelable

    sealed class SideEffect {
        object Exit : SideEffect()
        object CreateNewRule : SideEffect()
        data class NavigateToEditRuleScreen(val ruleId: String) : SideEffect()
    }
}
