/*
 * Registers in a Kodein DI module how the settings screens get their view models and helpers. The
 * three view models are bound as factories keyed by a SavedStateHandle, so each call with a handle
 * builds a new instance and resolves its other arguments from the container. The helper types use
 * provider bindings, which build a new instance on every retrieval.
 */
package app.settings

import androidx.lifecycle.SavedStateHandle

import co.miteno.ui.settings.views.connectionTroubleshooting.ConnectionTroubleshootingViewModel
import co.miteno.ui.settings.views.tripSettings.TripSettingsScreenViewModel as TripSettingsViewModel
import settings.main.MainSettingsViewModel

import app.ui.firmware.AndroidCompatActivityNavigation
import app.vehicle4.ObserveBoundedVehiclePreferences
import app.vehicle4.SetRayBrightness
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindFactory
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * The module is built once, on first access to this object, and takes effect only after it is
 * imported into a DI container.
 */
object SettingsModule {
    // View models are bound as factories taking the SavedStateHandle as their argument.
    val module: DI.Module = DI.Module(
        name = "Settings Module"
    ) {
        // The Ray brightness helpers are bound further down; order inside the module does not
        // matter because instance() resolves only when the factory runs.
        bindFactory<SavedStateHandle, MainSettingsViewModel> { savedStateHandle ->
            MainSettingsViewModel(
                savedStateHandle = savedStateHandle,
                observeVehicles = instance(),
                dongleConnectionStateStorage = instance(),
                deviceFeaturesRepository = instance(),
                setRayBrightness = instance(),
                observeBoundedVehiclePreferences = instance(),
                observeGaldeRix = instance(),
                resourcesProvider = instance(),
            )
        }

        // The import alias makes this binding's type TripSettingsScreenViewModel.
        bindFactory<SavedStateHandle, TripSettingsViewModel> { savedStateHandle ->
            TripSettingsViewModel(
                savedStateHandle = savedStateHandle,
                resourcesProvider = instance(),
                observeUserSettings = instance(),
                disableAskToConfirmEvviTor = instance(),
                disableEvviTor = instance(),
                enableAskToConfirmEvviTor = instance(),
                enableEvviTor = instance(),
                enableHideVeryShortTrips = instance(),
                disableHideVeryShortTrips = instance(),
            )
        }

        // The settings screens' way to other screens and to the permission prompts.
        bind<CompatActivityNavigation>() with provider { AndroidCompatActivityNavigation(instance()) }

        // The Ray brightness row of the settings tab: the bonded vehicle's preferences.
        bind<SetRayBrightness>() with provider { SetRayBrightness(instance(), instance()) }
        // Both arguments are resolved by parameter type, so the container needs a binding for each
        // of them.
        bind<ObserveBoundedVehiclePreferences>() with provider { ObserveBoundedVehiclePreferences(instance(), instance()) }

        // Needs nothing beyond the handle and a resources provider.
        bindFactory<SavedStateHandle, ConnectionTroubleshootingViewModel> { savedStateHandle ->
            ConnectionTroubleshootingViewModel(
                savedStateHandle = savedStateHandle,
                resourcesProvider = instance(),
            )
        }
    }
}
