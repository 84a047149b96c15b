/*
 * Runs the rule details screen as an Orbit container host. At start it fetches the rule when the
 * mode is ExistingRule, copies its filters and tag actions into six selection stores, sets the
 * name and active flag, and takes a snapshot of every selection. Separate coroutines collect each
 * store. For the days, the time constraints and the tags, small function-object classes start an
 * intent and copy one summary field into RuleDetailsState. Saving reads the stores again with
 * first() and rebuilds RuleFilter and RuleAction lists for upsertRule. Going back compares the
 * current selections with the snapshot to choose between ConfirmDiscard and leaving.
 */
package ruledetails

import filter.state.TimeConstraint
import app.location.LocationTagDomain
import strings.StringResources
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import timeRange.formatRange
import status.Status
import tagcategories.TagCategoryItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.LocationTagDomain as LocationTag
import app.locationtag.LocationTagRepository
import app.resources.ResourcesProvider
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.tags2.TagRepository
import app.user.usecase.GetCurrentUserUseCase
import co.miteno.domain.exceptions.NotLoggedInException
import filter.state.DayOfWeekFilter
import filter.state.LocationTagFilter
import filter.state.TagFilter
import filter.state.TimeConstraintFilter
import filter.state.VehicleFilter
import java.util.UUID
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import rules.tagging2.DeleteRule
import rules.tagging2.GetRule
import rules.tagging2.UpsertRule
import sync.ObserveVehicles

/**
 * The rule details screen: loads the rule being edited (or starts a new one) into the selection
 * stores that the pickers edit, keeps a one-line summary of each condition, and saves, deletes or
 * discards the rule.
 */
internal class RuleDetailsScreenViewModel(
    private val mode: RuleDetailsMode,
    private val getRule: GetRule,
    private val upsertRule: UpsertRule,
    private val deleteRule: DeleteRule,
    private val getCurrentUser: GetCurrentUserUseCase,
    private val observeVehicles: ObserveVehicles,
    private val selectedDays: DayOfWeekFilter,
    private val selectedTimes: TimeConstraintFilter,
    private val selectedVehicles: VehicleFilter,
    private val selectedStartLocations: LocationTagFilter,
    private val selectedEndLocations: LocationTagFilter,
    private val selectedTags: TagFilter,
    internal val torraNixRepository: LocationTagRepository,
    internal val tagsRepository: TagRepository,
    internal val resourcesProvider: ResourcesProvider,
) : ViewModel(), ContainerHost<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect> {
    /**
     * The state starts with Status.Idle and every other field at its default, so isAutoTagEnabled
     * is false until the init coroutine sets it.
     */
    override val container: Container<RuleDetailsState, RuleDetailsEffect> =
        container(RuleDetailsState(status = Status.Idle))

    /** The stored rule being edited; null for a new rule. */
    private var rule: Rule? = null

    /** The selections as loaded, to tell whether leaving would lose changes. */
    private var loaded: List<Any>? = null

    /**
     * The first coroutine runs in this order: fetch, collectCandidate, load into the stores, set
     * name and flag, snapshot, initPendingRule. The snapshot must come after the stores and state
     * are filled, because selections() reads both. Taken earlier, it would hold empty values, and
     * a back press would compare the rule against those.
     */
    init {
        viewModelScope.launch {
            // A NewRule-style mode, or any mode that is not ExistingRule, leaves rule null, so the
            // screen edits a new rule.
            rule = (mode as? RuleDetailsMode.ExistingRule)?.let { getRule.get(it.ruleId) }
            collectCandidate(rule)
            load(rule)
            intent {
                reduce {
                    // A new rule gets an empty name and starts active, since a null isActive falls
                    // back to true.
                    state.copy(name = rule?.name.orEmpty(), isAutoTagEnabled = rule?.isActive ?: true)
                }
                loaded = selections()
                initPendingRule()
            }
        }
        // Each emitted day set starts a fresh intent that recomputes only selectedDaysSummary.
        viewModelScope.launch { selectedDays.selectedDaysOfWeek.collect { DaysSelectionCollector(this@RuleDetailsScreenViewModel)(it) } }
        // The time constraints go through VehicleSelectionCollector, so their range summary ends
        // up in the selectedVehicle field of the state.
        viewModelScope.launch { selectedTimes.timeConstraints.collect { VehicleSelectionCollector(this@RuleDetailsScreenViewModel)(it) } }
        viewModelScope.launch {
            // combine emits again whenever either the selected vehicle ids or the observed vehicle
            // list changes, once both have emitted at least once.
            combine(selectedVehicles.selectedVehicles, observeVehicles()) { ids, vehicles -> buildVehicleModels(ids, vehicles) }
                .collect { invokeRules(it) }
        }
        // These three collectors pass every emission, together with this view model, to their own
        // continuation. They run as separate launches, so their order relative to the load in the
        // first coroutine is not fixed.
        viewModelScope.launch { selectedStartLocations.selectedLocationTagIds.collect { FetchItemsContinuation(this@RuleDetailsScreenViewModel)(it) } }
        viewModelScope.launch { selectedEndLocations.selectedLocationTagIds.collect { ResolveTagsContinuation(this@RuleDetailsScreenViewModel)(it) } }
        viewModelScope.launch { selectedTags.getSelectedTags().collect { BuildTagCategoriesContinuation(this@RuleDetailsScreenViewModel)(it) } }
    }

    /** Puts the rule's conditions and tags into the selection stores; a new rule starts empty. */
    private suspend fun load(rule: Rule?) {
        // A null rule gives an empty list here, so each store below is set to an empty set.
        val filters = rule?.filters.orEmpty()
        // Days from several DaysOfWeek filters are merged, and toSet drops repeats. For example,
        // filters {MON,TUE} and {TUE} give {MON,TUE}.
        selectedDays.setSelectedDaysOfWeek(filters.filterIsInstance<RuleFilter.DaysOfWeek>().flatMap { it.days }.toSet())
        selectedTimes.setTimeConstraints(filters.filterIsInstance<RuleFilter.TimeRange>().map { TimeConstraint(it.from, it.to) }.toSet())
        selectedVehicles.setSelectedVehicles(filters.filterIsInstance<RuleFilter.Vehicles>().flatMap { it.vehicleIds }.toSet())
        selectedStartLocations.setSelectedLocationTagIds(filters.filterIsInstance<RuleFilter.StartLocation>().map { it.locationTagId }.toSet())
        selectedEndLocations.setSelectedLocationTagIds(filters.filterIsInstance<RuleFilter.EndLocation>().map { it.locationTagId }.toSet())
        // Tags from every AddTags action are merged into one set. onSaveClicked writes them back
        // as a single AddTags action.
        selectedTags.setSelectedTags(rule?.actions.orEmpty().filterIsInstance<RuleAction.AddTags>().flatMap { it.tags }.toSet())
    }

    /**
     * The snapshot is a fixed-position list compared with equals. Stores come first, then the
     * current name and active flag, and first() takes each store's current value.
     */
    private suspend fun selections(): List<Any> = listOf(
        selectedDays.selectedDaysOfWeek.first(), selectedTimes.timeConstraints.first(),
        selectedVehicles.selectedVehicles.first(), selectedStartLocations.selectedLocationTagIds.first(),
        selectedEndLocations.selectedLocationTagIds.first(), selectedTags.getSelectedTags().first(),
        container.stateFlow.value.name, container.stateFlow.value.isAutoTagEnabled,
    )

    /**
     * Only the name is stored here. The blank check happens in onSaveClicked.
     */
    fun onNameChanged(name: String) = intent { reduce { state.copy(name = name) } }

    /**
     * The collector starts its own intent, which reduces isAutoTagEnabled to the given value.
     */
    fun onActiveChanged(isActive: Boolean) = viewModelScope.launch { AutoTagFlagCollector(this@RuleDetailsScreenViewModel)(isActive) }

    /** A place created from the location picker joins the start or end places of the rule. */
    fun onNewLocation(locationTagId: String, isStart: Boolean) = viewModelScope.launch {
        val store = if (isStart) selectedStartLocations else selectedEndLocations
        // The current ids are read once and written back with the new id added.
        store.setSelectedLocationTagIds(store.selectedLocationTagIds.first() + locationTagId)
    }

    /**
     * Builds the rule from the selections: all seven days or none is no day condition, a time
     * range without either end is none, and no vehicle or place means any.
     */
    fun onSaveClicked() = intent {
        // A blank or whitespace-only name saves nothing. The state is reduced by
        // SelectorStateReducer and the intent stops before the saving indicator appears.
        if (state.name.isBlank()) {
            reduce(SelectorStateReducer::reduce)
            return@intent
        }
        showSavingIndicator()
        try {
            // No current user throws NotLoggedInException, which the catch below turns into
            // ShowError.
            val userId = getCurrentUser()?.id ?: throw NotLoggedInException()
            val now = Clock.System.now()
            val days = selectedDays.selectedDaysOfWeek.first()
            val filters = buildList {
                // A day condition is added only for one to six days. For example, {MON,FRI} adds
                // DaysOfWeek({MON,FRI}), while zero days or all seven add nothing, which matches
                // the Any summary in DaysSummaryReducer.
                if (days.isNotEmpty() && days.size < 7) add(RuleFilter.DaysOfWeek(days))
                // A constraint with both from and to null is dropped. One with only one end set is
                // kept as an open range.
                selectedTimes.timeConstraints.first().filter { it.from != null || it.to != null }
                    .forEach { add(RuleFilter.TimeRange(it.from, it.to)) }
                // All selected vehicles go into one Vehicles filter. Start and end places instead
                // get one filter per id, so three start ids become three StartLocation filters.
                selectedVehicles.selectedVehicles.first().takeIf { it.isNotEmpty() }?.let { add(RuleFilter.Vehicles(it)) }
                selectedStartLocations.selectedLocationTagIds.first().forEach { add(RuleFilter.StartLocation(it)) }
                selectedEndLocations.selectedLocationTagIds.first().forEach { add(RuleFilter.EndLocation(it)) }
            }
            // An existing rule keeps its id and createdAt, and only updatedAt moves to now. A new
            // rule gets a random UUID and uses now for both. The name is trimmed, so "  Work  " is
            // saved as "Work". The tags always become one AddTags action, even when the set is
            // empty.
            upsertRule(
                Rule(
                    id = rule?.id ?: UUID.randomUUID().toString(),
                    userId = userId,
                    name = state.name.trim(),
                    createdAt = rule?.createdAt ?: now,
                    updatedAt = now,
                    isActive = state.isAutoTagEnabled,
                    filters = filters,
                    actions = listOf(RuleAction.AddTags(selectedTags.getSelectedTags().first())),
                )
            )
        } catch (e: Exception) {
            // On any failure the indicator is hidden before the error is posted, and the intent
            // returns without leaving the screen.
            hideSavingIndicator()
            postSideEffect(RuleDetailsEffect.ShowError)
            return@intent
        }
        // On success the indicator is hidden first, then successMessageAndExit and exitScreen run
        // in that order.
        hideSavingIndicator()
        successMessageAndExit()
        exitScreen()
    }

    /**
     * Nothing is deleted here. Deletion waits for onDeleteConfirmed.
     */
    fun onDeleteClicked() = intent { postSideEffect(RuleDetailsEffect.ShowDeleteConfirmation) }

    fun onDeleteConfirmed() = intent {
        // For a new rule, rule is null, so nothing is deleted but the screen still exits.
        rule?.let { deleteRule.delete(it) }
        exitScreen()
    }

    fun onDismissDialog() = intent { OnDismissDialogClicked(this) }

    /** Leaving asks first when the selections differ from those loaded. */
    fun onBackClicked() = intent {
        // While loaded is null, because the init coroutine has not yet taken its snapshot, back
        // exits at once. Afterwards, any difference in a store, the name or the flag asks for
        // ConfirmDiscard.
        if (loaded != null && loaded != selections()) postSideEffect(RuleDetailsEffect.ConfirmDiscard) else exitScreen()
    }

    /**
     * Leaves without saving. The stores keep whatever was last selected.
     */
    fun onDiscardConfirmed() = intent { exitScreen() }

    // Updates the tag summary from a set of tags
    class RuleTagSummaryCollector(
        private val tags: Set<LocationTagDomain>,
        private val viewModel: RuleDetailsScreenViewModel,
    ) : suspend (SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) -> Unit {
        /**
         * The reducer builds selectedTagSummary from the tag set it was created with, not from a
         * store.
         */
        override suspend fun invoke(stateContext: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) =
            stateContext.reduce(RuleTagSummaryReducer(tags, viewModel))

        private class RuleTagSummaryReducer(
            private val tags: Set<LocationTagDomain>,
            private val viewModel: RuleDetailsScreenViewModel,
        ) : (SimpleContext<RuleDetailsState>) -> RuleDetailsState {
            override fun invoke(reduce: SimpleContext<RuleDetailsState>): RuleDetailsState {
                val summary = when {
                    tags.isEmpty() -> viewModel.resourcesProvider.getString(StringResources.any)
                    // With exactly one tag, firstOrNull is never null, so Any only appears here
                    // when that tag's name is null.
                    tags.size == 1 -> tags.firstOrNull()?.name ?: viewModel.resourcesProvider.getString(StringResources.any)
                    else -> viewModel.resourcesProvider.getString(StringResources.tagsCount, tags.size)
                }
                // Only selectedTagSummary changes; every other field of the state from reduce.state
                // is copied as is.
                return reduce.state
                    .copy(selectedTagSummary = summary)
            }
        }
    }

    class VehicleSelectionCollector(
        private val viewModel: RuleDetailsScreenViewModel,
    ) : suspend (Set<TimeConstraint>) -> Unit {
        override suspend fun invoke(vehicles: Set<TimeConstraint>) {
            // Each emission starts a new intent whose transformer reduces only selectedVehicle.
            viewModel.intent(transformer = VehicleSummaryCollector(vehicles, viewModel))
        }

        private class VehicleSummaryCollector(
            private val vehicles: Set<TimeConstraint>,
            private val viewModel: RuleDetailsScreenViewModel,
        ) : suspend (SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) -> Unit {
            override suspend fun invoke(stateContext: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) =
                stateContext.reduce(VehicleSummaryReducer(vehicles, viewModel))

            private class VehicleSummaryReducer(
                private val vehicles: Set<TimeConstraint>,
                private val viewModel: RuleDetailsScreenViewModel,
            ) : (SimpleContext<RuleDetailsState>) -> RuleDetailsState {
                // The summary is Any for an empty set, the formatted range for one constraint, and
                // the vehiclesCount string with the size for more. For example, three constraints
                // give vehiclesCount with 3.
                override fun invoke(reduce: SimpleContext<RuleDetailsState>): RuleDetailsState {
                    val summary = when {
                        vehicles.isEmpty() -> {
                            viewModel.resourcesProvider.getString(StringResources.any)
                        }
                        vehicles.size == 1 -> {
                            // With one element, firstOrNull is never null, so formatRange gets
                            // that constraint's own from and to, either of which may be null.
                            val vehicle = vehicles.firstOrNull()
                            viewModel.resourcesProvider.formatRange(
                                vehicle?.from,
                                vehicle?.to,
                            )
                        }
                        else -> {
                            viewModel.resourcesProvider.getString(StringResources.vehiclesCount, vehicles.size)
                        }
                    }

                    return reduce.state
                        .copy(selectedVehicle = summary)
                }
            }
        }

    }

    class DaysSelectionCollector(
        private val viewModel: RuleDetailsScreenViewModel,
    ) : suspend (Set<DayOfWeek>) -> Unit {
        /**
         * Each emission starts a new intent that reduces only selectedDaysSummary.
         */
        override suspend fun invoke(days: Set<DayOfWeek>) {
            viewModel.intent(transformer = DaysSummaryCollector(days, viewModel))
        }

        private class DaysSummaryCollector(
            private val days: Set<DayOfWeek>,
            private val viewModel: RuleDetailsScreenViewModel,
        ) : suspend (SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) -> Unit {
            // Short localized day name, e.g. for joining the selected days
            private object ShortDayNameMapper : (DayOfWeek) -> CharSequence {
                /**
                 * The default locale is read on every call, so a locale change shows up in the
                 * next summary.
                 */
                override fun invoke(day: DayOfWeek): CharSequence {
                    return day.getDisplayName(
                        TextStyle.SHORT,
                        Locale.getDefault(),
                    )
                }
            }

            override suspend fun invoke(stateContext: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) =
                stateContext.reduce(DaysSummaryReducer(days, viewModel))

            private class DaysSummaryReducer(
                private val days: Set<DayOfWeek>,
                private val viewModel: RuleDetailsScreenViewModel,
            ) : (SimpleContext<RuleDetailsState>) -> RuleDetailsState {
                override fun invoke(reduce: SimpleContext<RuleDetailsState>): RuleDetailsState {
                    // An empty set and all seven days both read as Any. Otherwise the short names
                    // are joined with ", " in the set's iteration order, for example "Mon, Fri" in
                    // an English locale.
                    val summary = when {
                        days.isEmpty() -> viewModel.resourcesProvider.getString(StringResources.any)
                        days.size == 7 -> viewModel.resourcesProvider.getString(StringResources.any)
                        else -> days.joinToString(transform = ShortDayNameMapper)
                    }
                    return reduce.state
                        .copy(selectedDaysSummary = summary)
                }
            }
        }
    }

    class AutoTagFlagCollector(
        private val viewModel: RuleDetailsScreenViewModel,
    ) : suspend (Boolean) -> Unit {
        /**
         * The new flag enters the state through an intent, so it counts towards the snapshot
         * comparison in onBackClicked.
         */
        override suspend fun invoke(flag: Boolean) {
            viewModel.intent(
                transformer = AutoTagFlagIntent(flag),
            )
        }

        private class AutoTagFlagIntent(
            private val flag: Boolean,
        ) : suspend (SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) -> Unit {
            override suspend fun invoke(stateContext: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) =
                stateContext.reduce(AutoTagFlagReducer(flag))

            private class AutoTagFlagReducer(
                private val flag: Boolean,
            ) : (SimpleContext<RuleDetailsState>) -> RuleDetailsState {
                override fun invoke(reduce: SimpleContext<RuleDetailsState>): RuleDetailsState {
                    return reduce.state
                        .copy(isAutoTagEnabled = flag)
                }

            }
        }
    }

    class OnSelectVehicleClickedEffect : suspend (SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) -> Unit {

        /**
         * Posts ShowTagPicker and changes no state.
         */
        override suspend fun invoke(stateContext: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) =
            stateContext.postSideEffect(RuleDetailsEffect.ShowTagPicker)
    }

    class OnSetMinimumDistanceClickedEffect : suspend (SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) -> Unit {

        /**
         * Posts ShowDatePicker and changes no state.
         */
        override suspend fun invoke(stateContext: SimpleSyntax<RuleDetailsState, RuleDetailsEffect>) =
            stateContext.postSideEffect(RuleDetailsEffect.ShowDatePicker)
    }
    /**
     * What the rule details screen shows: whether an existing rule is edited, the load status,
     * the saving indicator, the open dialog, the one-line summaries of each filter, and the tag
     * categories to pick from.
     */
    data class RuleDetailsState(
        val name: String = "",
        val isEditing: Boolean = false,
        val status: Status? = null,
        val saving: Boolean = false,
        val dialog: Dialog? = null,
        val selectedTagSummary: String = "",
        val selectedVehicle: String = "",
        val selectedVehiclesSummary: String = "",
        val showVehicleField: Boolean = false,
        val selectedDaysSummary: String = "",
        val selectedStartLocationsSummary: String = "",
        val selectedEndLocationsSummary: String = "",
        val isAutoTagEnabled: Boolean = false,
        val tagCategories: List<TagCategoryItem> = emptyList(),
    ) {
        /**
         * RuleDetailsState.dialog defaults to null rather than NoDialog, so code that reads it
         * must handle both.
         */
        sealed class Dialog {
            object NoDialog : Dialog()
            object ErrorDialog : Dialog()
        }
    }

    /**
     * One-shot effects of the rule details screen: pickers to open, messages, closing.
     */
    sealed class RuleDetailsEffect {
        object CloseScreen : RuleDetailsEffect()
        object ConfirmDiscard : RuleDetailsEffect()
        object ShowDatePicker : RuleDetailsEffect()
        object ShowDaysPicker : RuleDetailsEffect()
        object ShowDeleteConfirmation : RuleDetailsEffect()
        object ShowError : RuleDetailsEffect()
        object ShowLocationPicker : RuleDetailsEffect()
        /**
         * isStart tells the screen which side the selector is opened for, matching the isStart
         * flag that onNewLocation uses to choose the start or end store.
         */
        data class ShowLocationSelector(val isStart: Boolean) : RuleDetailsEffect()
        object ShowSuccess : RuleDetailsEffect()
        object ShowTagPicker : RuleDetailsEffect()
        object ShowVehiclePicker : RuleDetailsEffect()
    }
}
