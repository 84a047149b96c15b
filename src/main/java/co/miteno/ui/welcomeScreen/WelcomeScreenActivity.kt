/*
 * Hosts the welcome screen in Compose, drawn edge-to-edge with transparent system bars, and turns
 * the view model's side-effect events into navigation. The view model comes from Kodein. A
 * saved-state factory asks the closest DI container for a factory that takes a SavedStateHandle,
 * so the view model gets the handle tied to this activity. In onCreate, a LaunchedEffect collects
 * container.sideEffectFlow and sends each event to handleAction. handleAction either hands the
 * activity to the injected navigation object or opens a URL with an ACTION_VIEW intent.
 */
package co.miteno.ui.welcomeScreen

import android.content.Intent
import android.net.Uri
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
import co.miteno.ui.welcomeScreen.WelcomeScreenViewModel.NavigationEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import app.welcome.WelcomeActions as WelcomeScreenActivityNavigation
import welcomescreen.WelcomeScreen
import ui.theme.AppThemeM3

internal class WelcomeScreenActivity : ComponentActivity(), DIAware {

    override val di: DI by closestDI()

    /**
     * ViewModelLazy builds the view model on first access and keeps it in this activity's
     * viewModelStore, so the factory runs only when the store has no instance yet.
     */
    private val viewModel: WelcomeScreenViewModel by ViewModelLazy(
        WelcomeScreenViewModel::class,
        { viewModelStore },
        {
            // Null default args mean the SavedStateHandle is filled only from saved state, not
            // from intent extras.
            object : AbstractSavedStateViewModelFactory(this@WelcomeScreenActivity, null) {
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ): T {
                    val parentKodein = this@WelcomeScreenActivity.direct
                    // Tag null picks the untagged binding, and the cast to T holds because this
                    // lazy only ever requests WelcomeScreenViewModel.
                    return parentKodein.factory<SavedStateHandle, WelcomeScreenViewModel>(tag = null)(handle) as T
                }
            }
        },
    )

    private val welcomeScreenActivityNavigation: WelcomeScreenActivityNavigation by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // make app use edge-to-edge screen.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppThemeM3 {
                val uiController = rememberSystemUiController()
                // if dark theme is active then set system bars to light content.
                val useDarkIcons = !isSystemInDarkTheme()
                // Keyed on useDarkIcons, so it runs again when the system theme flips. The status
                // bar call comes second and overrides it with light icons in either theme.
                // onDispose has nothing to undo.
                DisposableEffect(uiController, useDarkIcons) {
                    uiController.setSystemBarsColor(Color.Transparent, useDarkIcons)
                    uiController.setStatusBarColor(
                        Color.Transparent,
                        darkIcons = false,
                    )
                    onDispose { }
                }

                // Keyed on viewModel, so collection starts once and is cancelled when this
                // composition leaves.
                LaunchedEffect(viewModel) {
                    launch {
                        viewModel.container.sideEffectFlow
                            .collectLatest { action ->
                                handleAction(action)
                            }
                    }
                }

                WelcomeScreen(
                    viewModel = viewModel,
                )
            }
        }
    }

    private fun handleAction(action: WelcomeScreenViewModel.NavigationEvent) {
        when (action) {
            NavigationEvent.NavigateToSignIn -> {
                welcomeScreenActivityNavigation.onStart(this)
            }

            NavigationEvent.NavigateToCreateAccount -> {
                welcomeScreenActivityNavigation.onStop(this)
            }

            // Only this path calls finish(), taking the welcome screen off the back stack. The
            // other paths leave it there.
            NavigationEvent.NavigateToDemo -> {
                welcomeScreenActivityNavigation.onAttach(this)
                finish()
            }

            is NavigationEvent.NavigateToWebsite -> {
                // The url from the event is passed unchanged to whichever app handles ACTION_VIEW
                // for it.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                )
            }
        }
    }
}
