/*
 * Hosts the connection troubleshooting Compose screen and turns its view model's one-off events
 * into navigation. The view model is built through a DI factory that receives the saved-state
 * handle. While the composition is active, the side-effect flow is collected and each event
 * finishes the activity, opens data settings or starts a setting screen. On every resume the
 * battery-optimization state is re-read and pushed to the view model, so changes made in system
 * settings show up on return.
 */
package co.miteno.ui.settings.views.connectionTroubleshooting

import android.os.Bundle
import android.os.PowerManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import app.settings.CompatActivityNavigation
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import ui.theme.AppTheme

class ConnectionTroubleshootingActivity : ComponentActivity(), DIAware {


    override val di: DI by closestDI()


    private val compatActivityNavigation: CompatActivityNavigation by instance()

    /**
     * The cast to T is needed because the DI factory returns the concrete view model while create
     * must return the requested generic type; null means no default arguments for the handle.
     */
    private val viewModel: ConnectionTroubleshootingViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, null) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                @Suppress("UNCHECKED_CAST")
                return direct.factory<SavedStateHandle, ConnectionTroubleshootingViewModel>()
                    .invoke(handle) as T
            }
        }
    }

    private fun handleEvent(event: ConnectionTroubleshootingViewModel.Event) {
        when (event) {
            ConnectionTroubleshootingViewModel.Event.Exit -> {
                finish()
            }

            ConnectionTroubleshootingViewModel.Event.OpenSystemSettings -> {
                compatActivityNavigation.openDataSettings(this)
            }

            is ConnectionTroubleshootingViewModel.Event.NavigateToCategory -> {
                // The intent is built from the event's setting id, so the target screen depends
                // only on that id.
                startActivity(
                    compatActivityNavigation.createSettingIntent(
                        this,
                        event.settingId
                    )
                )
            }
        }
    }

    /**
     * Assigned in onCreate, which always runs before onResume reads it.
     */
    private lateinit var powerManager: PowerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so content draws behind the system bars, which are made
        // transparent below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        powerManager = getSystemService(PowerManager::class.java)


        setContent {
            AppTheme {
                val systemUiController = rememberSystemUiController()
                val isDarkIcons = !isSystemInDarkTheme()
                // Transparent system bars, icons contrasting with the system theme
                DisposableEffect(systemUiController, isDarkIcons) {
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = isDarkIcons
                    )
                    onDispose {}
                }

                // Keyed on the view model, so collection starts once and is not restarted on
                // recomposition.
                LaunchedEffect(viewModel) {
                    launch {
                        viewModel
                            .container.sideEffectFlow
                            .collectLatest { event ->
                                handleEvent(event)
                            }
                    }
                }
                ConnectionTroubleshootingScreen(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the inverse of the exemption: if the app is exempt,
        // isIgnoringBatteryOptimizations returns true and false is sent, meaning optimization no
        // longer applies.
        viewModel.setCurrentBatteryOptimizationStatus(
            !powerManager.isIgnoringBatteryOptimizations(packageName)
        )
    }
}
