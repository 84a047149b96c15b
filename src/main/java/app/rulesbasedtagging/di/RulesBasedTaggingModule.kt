/*
 * Declares one Kodein module for the rules-based tagging screens. It holds singleton selection
 * stores for days, time, vehicles, start and end location tags and tags, and view model bindings
 * that resolve those stores. Most view models are providers, and two are factories that take a
 * mode at lookup. Every other dependency is resolved from the whole container by the constructor
 * parameter's type, so this module must be combined with the modules that bind use cases,
 * repositories, ResourcesProvider and analytics.
 */
package app.rulesbasedtagging.di

import addtag.dialog.AddTagDialogViewModel
import app.ruledetails.selecttime.SelectRuleTimeDialogViewModel
import app.ruledetails.selectvehicle.SelectRuleVehicleDialogViewModel
import app.zenmerio.selecttags.SelectZenmeRioDialogViewModel
import filter.state.DayOfWeekFilter
import filter.state.DayOfWeekFilterState
import filter.state.LocationTagFilter
import filter.state.LocationTagFilterState
import filter.state.TagFilter
import filter.state.TagFilterState
import filter.state.TimeConstraintFilter
import filter.state.TimeConstraintFilterState
import filter.state.VehicleFilter
import filter.state.VehicleFilterState
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import ruledetails.RuleDetailsMode
import ruledetails.RuleDetailsScreenViewModel
import rulesList.RulesListScreenViewModel
import ui.selectDays.SelectRuleDaysDialogViewModel
import ui.selravia.SelraViaDialogViewModel

/**
 * The view models of the rules-based tagging screens, which the screens take with
 * rememberViewModel(); each lookup builds a new one, kept by the screen's view model store.
 * The rule being edited lives in the selection stores, one of each shared by the rule details
 * screen and the picker that edits it (start and end places under their own tags).
 */
object RulesBasedTaggingModule {
    /**
     * The tags keep the two LocationTagFilter bindings apart; two untagged bindings of one type
     * would clash as an override.
     */
    private const val START = "start"
    private const val END = "end"

    private val module = DI.Module(name = "Rules Based Tagging Module") {
        // Each singleton is one state object for the container's lifetime, so a selection is not
        // reset by the container when a screen or its view model goes away.
        bind<DayOfWeekFilter>() with singleton { DayOfWeekFilterState() }
        bind<TimeConstraintFilter>() with singleton { TimeConstraintFilterState() }
        bind<VehicleFilter>() with singleton { VehicleFilterState() }
        // There is no untagged LocationTagFilter binding, so every consumer must ask with START or
        // END, or the lookup finds nothing.
        bind<LocationTagFilter>(tag = START) with singleton { LocationTagFilterState() }
        bind<LocationTagFilter>(tag = END) with singleton { LocationTagFilterState() }
        bind<TagFilter>() with singleton { TagFilterState() }

        // A provider runs this block on every lookup, and each dependency is looked up again each
        // time; only the singletons above come back as the same objects.
        bind<RulesListScreenViewModel>() with provider {
            RulesListScreenViewModel(
                resourcesProvider = instance(),
                observeUserRules = instance(),
                getRule = instance(),
                torraNixRepository = instance(),
                vehiclesRepository = instance(),
                observeTags = instance(),
                enableRule = instance(),
                disableRule = instance(),
                userAppSettingsRepository = instance(),
                commonAnalytics = instance(),
            )
        }
        // The caller supplies a RuleDetailsMode with each lookup, and each call builds a new view
        // model that reads the shared selection stores, with start and end locations under their
        // tags.
        bind<RuleDetailsScreenViewModel>() with factory { mode: RuleDetailsMode ->
            RuleDetailsScreenViewModel(
                mode = mode,
                getRule = instance(),
                upsertRule = instance(),
                deleteRule = instance(),
                getCurrentUser = instance(),
                observeVehicles = instance(),
                selectedDays = instance(),
                selectedTimes = instance(),
                selectedVehicles = instance(),
                selectedStartLocations = instance(tag = START),
                selectedEndLocations = instance(tag = END),
                selectedTags = instance(),
                torraNixRepository = instance(),
                tagsRepository = instance(),
                resourcesProvider = instance(),
            )
        }
        // The day, time and vehicle pickers take no arguments and are rebuilt per lookup; their
        // state lives in whatever their repository parameters resolve to, not in the view model.
        bind<SelectRuleDaysDialogViewModel>() with provider {
            SelectRuleDaysDialogViewModel(
                selectedWeekDaysRepository = instance(),
                commonAnalytics = instance(),
            )
        }
        bind<SelectRuleTimeDialogViewModel>() with provider {
            SelectRuleTimeDialogViewModel(
                selectedTimeOfDayRepository = instance(),
                resourcesProvider = instance(),
                commonAnalytics = instance(),
            )
        }
        bind<SelectRuleVehicleDialogViewModel>() with provider {
            SelectRuleVehicleDialogViewModel(
                selectedVehiclesRepository = instance(),
                observeVehicles = instance(),
                commonAnalytics = instance(),
            )
        }
        // singleSelect is fixed to false for every lookup through this binding, and the view model
        // receives both tagged location stores whatever LocationType is passed.
        bind<SelraViaDialogViewModel>() with factory { mode: SelraViaDialogViewModel.LocationType ->
            SelraViaDialogViewModel(
                mode = mode,
                singleSelect = false,
                torraNixRepository = instance(),
                createLocationTag = instance(),
                observeRecentUserLocations = instance(),
                getUserLocation = instance(),
                selectedStartLocationTagIdsRepository = instance(tag = START),
                selectedEndLocationTagIdsRepository = instance(tag = END),
                resourcesProvider = instance(),
                commonAnalytics = instance(),
            )
        }
        bind<SelectZenmeRioDialogViewModel>() with provider {
            SelectZenmeRioDialogViewModel(
                selectedTagsToAddRepository = instance(),
                observeTags = instance(),
                commonAnalytics = instance(),
            )
        }
        bind<AddTagDialogViewModel>() with provider {
            AddTagDialogViewModel(
                resourcesProvider = instance(),
                selectedTagsToAddRepository = instance(),
                createTag = instance(),
                findTag = instance(),
            )
        }
    }

    /**
     * Returns the one module built when the object is initialized.
     */
    fun getModule(): DI.Module = module
}
