/*
 * Hosts the trip settings screen in Compose and finishes when its view model sends the exit event.
 */
package co.miteno.ui.settings.views.tripSettings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.factory
import org.orbitmvi.orbit.compose.collectSideEffect
import ui.theme.AppTheme
import co.miteno.ui.settings.views.tripSettings.TripSettingsScreenViewModel as TripSettingsViewModel

/**
 * The trip settings (split trips and whether to confirm a split, hide very short trips), opened
 * from the settings tab; changes apply to the trip list at once.
 */
class TripSettingsActivity : ComponentActivity(), DIAware {

    /**
     * Resolves the Kodein container closest to this activity, which the view model factory below
     * reads.
     */
    override val di: DI by closestDI()

    /**
     * The view model is built by a Kodein factory through a saved-state factory, so it receives a
     * SavedStateHandle tied to this activity.
     */
    private val viewModel: TripSettingsViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, null) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // The cast cannot fail, because this factory only ever builds
                // TripSettingsViewModel.
                @Suppress("UNCHECKED_CAST")
                return direct.factory<SavedStateHandle, TripSettingsViewModel>().invoke(handle) as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Side effects are collected inside the composition. ExitClick is the only event
                // handled, and it finishes the activity.
                viewModel.collectSideEffect { event ->
                    when (event) {
                        TripSettingsViewModel.Event.ExitClick -> finish()
                    }
                }
                TripSettingsScreen(viewModel = viewModel)
            }
        }
    }
}
