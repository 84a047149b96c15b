package app.rulesbasedtagging.di

import app.ruledetails.selecttime.SelectRuleTimeDialogViewModel
import app.ruledetails.selectvehicle.SelectRuleVehicleDialogViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import rulesList.RulesListScreenViewModel
import ui.selectDays.SelectRuleDaysDialogViewModel

/**
 * The view models of the rules-based tagging screens, which the screens take with
 * rememberViewModel(); each lookup builds a new one, kept by the screen's view model store.
 */
object RulesBasedTaggingModule {
    private val module = DI.Module(name = "Rules Based Tagging Module") {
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
    }

    fun getModule(): DI.Module = module
}
