/*
 * Backs a vehicle settings screen. It turns observed settings sections into a flat LiveData list
 * for display and reacts to taps on properties: some taps emit a one-shot SettingAction for the
 * UI, and toggle taps flip a stored flag and then sync with the remote side. Failures in tap
 * handling are passed to a shared handler that logs them. setVehicleId picks the vehicle the
 * settings refer to and keeps its id in saved state.
 */
package app.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.concurrent.ErrorLogger
import app.di.SingleLiveEvent
import app.section.ItemBase
import app.section.ListItem
import app.section.SectionItem
import app.section.toSectionItems
import app.viewmodel.LiveDataViewModel
import welvaNex.usecase.DisableBusinessTracking
import welvaNex.usecase.DisableMaxClaimable
import welvaNex.usecase.EnableBusinessTracking
import welvaNex.usecase.EnableMaxClaimable
import welvaNex.usecase.FetchBusinessKmUsage
import welvaNex.usecase.ObserveVehicleSettings
import welvaNex.usecase.SelectVehicle
import welvaNex.usecase.SyncSelectedVehicleBusinessExpensesWithRemote
import welvaNex.usecase.SyncSelectedVehicleWithRemote
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.kodein.di.instance

class VehicleWelvaNexViewModel(application: Application, private val savedState: SavedStateHandle) : LiveDataViewModel(application) {

    private companion object

    private val observeVehicleSettings by instance<ObserveVehicleSettings>()
    private val selectVehicle by instance<SelectVehicle>()
    private val enableBusinessTracking by instance<EnableBusinessTracking>()
    private val disableBusinessTracking by instance<DisableBusinessTracking>()

    private val enableMaxClaimable by instance<EnableMaxClaimable>()
    private val disableMaxClaimable by instance<DisableMaxClaimable>()

    private val syncSelectedVehicleWithRemote by instance<SyncSelectedVehicleWithRemote>()
    private val syncSelectedVehicleBusinessExpensesWithRemote by instance<SyncSelectedVehicleBusinessExpensesWithRemote>()

    private val fetchBusinessKmUsage by instance<FetchBusinessKmUsage>()

    // Each section becomes a header followed by its settings; the last setting of a section is flagged.
    val vehicleSettings: LiveData<List<SectionItem>> = observeVehicleSettings
        .observeSettings()
        .map { sections ->
            sections.flatMap { section ->
                listOf(SectionItem.Header(section.title))
                        .plus(section.items.flatMap { it.toSectionItems(it == section.items.last()) })
            }
        }
        .asLiveData()


    /**
     * One-shot requests for the UI; values are set from viewModelScope, which runs on the main
     * thread, so a plain value assignment is used.
     */
    val actions = SingleLiveEvent<SettingAction>()

    /**
     * The id is checked before the type, so these four ids emit an action whatever kind of
     * property was tapped. Toggles with any other id throw, and the handler logs that instead of
     * crashing. Non-toggle properties with unknown ids do nothing.
     */
    fun onSettingClick(setting: ListItem.Property) = viewModelScope.launch(exceptionHandler) {
        when (setting.id) {
            ItemBase.Ids.SelectBusinessExpensesMethod -> actions.value = SettingAction.SelectBusinessExpensesMethod
            ItemBase.Ids.Rate -> actions.value = SettingAction.ChangeRate
            ItemBase.Ids.MaxClaimable -> actions.value = SettingAction.ChangeMaxClaimableValue
            ItemBase.Ids.RulesBasedTagging -> actions.value = SettingAction.RulesBasedTagging
            else -> when (setting) {
                is ListItem.Property.Toggle -> when (setting.id) {
                    ItemBase.Ids.BusinessTracking -> {
                        // value is the state shown before the tap, so a checked toggle is
                        // turned off. The steps run in order, and if one throws, the later syncs
                        // are skipped and the error is only logged.
                        if (setting.value) disableBusinessTracking.disableBusinessTracking()
                        else enableBusinessTracking.enableBusinessTracking()
                        syncSelectedVehicleWithRemote()
                        fetchBusinessKmUsage()
                    }
                    // This id is separate from MaxClaimable, which opens the value editor. The
                    // same before-tap inversion applies, but only business expenses are synced and
                    // no km usage is fetched.
                    ItemBase.Ids.MaxClaimable2 -> {
                        if (setting.value) disableMaxClaimable.disableMaxClaimable()
                        else enableMaxClaimable.enableMaxClaimable()
                        syncSelectedVehicleBusinessExpensesWithRemote()
                    }
                    else -> throw IllegalArgumentException("$setting not defined")
                }
                else -> {}
            }
        }
    }

    /**
     * Used only by onSettingClick. The throwable is wrapped in an Exception before it is logged.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        ErrorLogger.logError("VehicleWelvaNexViewModel", Exception(e))
    }

    /**
     * The id is saved only after the selection succeeds, so a failing selectVehicle leaves saved
     * state unchanged. This launch has no exception handler, so such a failure does not reach
     * ErrorLogger.
     */
    fun setVehicleId(vehicleId: String) = viewModelScope.launch {
        selectVehicle.selectVehicle(vehicleId)
        savedState.set("vehicleId", vehicleId)
    }

}

/**
 * Each value is emitted for exactly one property id in onSettingClick.
 */
enum class SettingAction {
    SelectBusinessExpensesMethod,
    ChangeRate,
    ChangeMaxClaimableValue,
    RulesBasedTagging
}
