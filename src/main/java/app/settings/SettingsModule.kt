package app.settings

import androidx.lifecycle.SavedStateHandle

import co.miteno.ui.settings.views.connectionTroubleshooting.ConnectionTroubleshootingViewModel
import co.miteno.ui.settings.views.tripSettings.TripSettingsScreenViewModel as TripSettingsViewModel
import settings.main.MainSettingsViewModel

import org.kodein.di.DI
import org.kodein.di.bindFactory
import org.kodein.di.instance

/**
 * Each instance() is resolved when the factory runs, not when this module is imported, so a
 * missing binding for any constructor parameter fails only on the first lookup of that view model.
 */
object SettingsModule {
    // View models are bound as factories taking the SavedStateHandle as their argument.
    val module: DI.Module = DI.Module(
        name = "Settings Module"
    ) {
        // Every lookup runs this lambda and builds a new view model. Nothing here caches it, so
        // keeping one per screen is up to the caller.
        bindFactory<SavedStateHandle, MainSettingsViewModel> { savedStateHandle ->
            MainSettingsViewModel(
                savedStateHandle = savedStateHandle,
                observeVehicles = instance(),
                dongleConnectionStatusStorage = instance(),
                systemFeatureRepository = instance(),
                setRayBrightness = instance(),
                observeBoundedVehiclePreferences = instance(),
                observeGaldeRix = instance(),
                resourcesProvider = instance(),
            )
        }

        bindFactory<SavedStateHandle, TripSettingsViewModel> { savedStateHandle ->
            TripSettingsViewModel(
                savedStateHandle = savedStateHandle,
                resourcesProvider = instance(),
                observeUserSettingsUseCase = instance(),
                disableAskToConfirmEvviTor = instance(),
                disableEvviTor = instance(),
                enableAskToConfirmEvviTor = instance(),
                enableEvviTor = instance(),
                enableHideVeryShortTrips = instance(),
                disableHideVeryShortTrips = instance(),
            )
        }

        bindFactory<SavedStateHandle, ConnectionTroubleshootingViewModel> { savedStateHandle ->
            ConnectionTroubleshootingViewModel(
                savedStateHandle = savedStateHandle,
                resourcesProvider = instance(),
            )
        }
    }
}
