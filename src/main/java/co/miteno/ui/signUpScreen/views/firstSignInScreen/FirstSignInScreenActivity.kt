/*
 * Hosts the first sign-in Compose screen in an edge-to-edge activity with transparent system bars.
 * The activity gets its view model from a Kodein factory and collects the view model's side
 * effects while the content is shown. Each side effect becomes a call on the injected navigation
 * listener. Only the welcome event also finishes the activity.
 */
package co.miteno.ui.signUpScreen.views.firstSignInScreen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import app.signup.di.ScreenLifecycleListener as SignUpScreenActivityNavigation
import co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenViewModel.ScreenEvent.GoToWelcomeEvent
import co.miteno.ui.signUpScreen.views.firstSignInScreen.FirstSignInScreenViewModel.ScreenEvent.SetUpVehicleEvent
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

class FirstSignInScreenActivity: ComponentActivity(),DIAware {
    /**
     * Resolved from the nearest DI container in the context chain, which must exist before the
     * view model or the listener is first read.
     */
    override val di:DI by closestDI()

    /**
     * Built on first access and kept in viewModelStore, so the same instance survives
     * configuration changes.
     */
    private val viewmodel: FirstSignInScreenViewModel by ViewModelLazy(
        FirstSignInScreenViewModel::class,
        { viewModelStore },
        {
            // The view model is built by Kodein from the activity's SavedStateHandle
            object : AbstractSavedStateViewModelFactory(this, null) {
                /**
                 * The key and modelClass are ignored; the cast holds only because this factory is
                 * used just for FirstSignInScreenViewModel.
                 */
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                    @Suppress("UNCHECKED_CAST")
                    return direct.factory<SavedStateHandle, FirstSignInScreenViewModel>()(handle) as T
                }
            }
        }
    )
    private val signUpScreenActivityNavigation: SignUpScreenActivityNavigation by instance()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so content lays out behind the system bars, which are then
        // made transparent.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {

                val systemUiController = rememberSystemUiController()
                val darkIcons = !isSystemInDarkTheme()

                // Re-runs when the system theme flips, so bar icons stay dark on light themes and
                // light on dark ones; there is nothing to undo on dispose.
                DisposableEffect(systemUiController, darkIcons) {
                    systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = darkIcons)
                    onDispose { }
                }

                LaunchedEffect(viewmodel) {
                    launch {
                        // handleEvent does not suspend, so collectLatest never cuts a handler
                        // short; each event is fully handled in order.
                        viewmodel.container.sideEffectFlow.collectLatest {
                            handleEvent(it)
                        }
                    }
                }
                FirstSignInScreen(viewModel = viewmodel)

            }
        }
    }


    /**
     * The vehicle event leaves this activity open after detach, while the welcome event calls
     * attach before finishing it.
     */
    private fun handleEvent(effect: FirstSignInScreenViewModel.ScreenEvent) {
        when (effect) {
            SetUpVehicleEvent -> {
                signUpScreenActivityNavigation.detach(this)
            }
            GoToWelcomeEvent -> {
                signUpScreenActivityNavigation.attach(this)
                finish()
            }
        }
    }

}
