/*
 * Shows the sign-in screen as a Compose activity that draws edge to edge behind transparent system
 * bars. Its view model is built lazily through the DI container with a saved-state handle, and the
 * navigation object comes from the same container. Side effects emitted by the view model are
 * collected while the composition is active, and each one either hands the activity to the
 * navigation object and finishes it, or just finishes it.
 */
package co.miteno.ui.signInScreen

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
import app.signin.views.SignInScreen
import app.ui.signin.ContextListener as SignInScreenActivityNavigation
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import ui.theme.AppThemeM3

class SignInScreenActivity : ComponentActivity(), DIAware {

    override val di: DI by closestDI()
    /**
     * Created on first access and kept in this activity's view model store, so it survives
     * configuration changes; the factory below supplies the saved-state handle.
     */
    private val viewModel: SignInScreenViewModel by ViewModelLazy(
        SignInScreenViewModel::class,
        { viewModelStore },
        { SavedStateViewModelFactory() }
    )
    private val signInScreenActivityNavigation: SignInScreenActivityNavigation by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContent {
            AppThemeM3 {
                val systemUiController = rememberSystemUiController()
                val useDarkIcons = !isSystemInDarkTheme()

                // Keyed on the controller and the dark-theme flag, so the bars are set again when
                // the system theme changes; a light theme gets dark icons.
                DisposableEffect(systemUiController, useDarkIcons) {
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = useDarkIcons
                    )
                    onDispose {}
                }

                // Keyed on the view model, so collection starts once and stops when the
                // composition leaves.
                LaunchedEffect(viewModel) {
                    launch {
                        viewModel.container.sideEffectFlow.collectLatest { handleEffect(it) }
                    }
                }

                SignInScreen(viewModel = viewModel)
            }

        }
    }

    /**
     * Every branch finishes the activity; before that, GoToFirstSignIn calls onAttach and GoToHome
     * calls onDetach on the navigation object.
     */
    private fun handleEffect(effect: SignInScreenViewModel.SideEffect) {
        when (effect) {
            SignInScreenViewModel.SideEffect.GoToFirstSignIn -> {
                signInScreenActivityNavigation.onAttach(this)
                finish()
            }
            SignInScreenViewModel.SideEffect.GoToHome -> {
                signInScreenActivityNavigation.onDetach(this)
                finish()
            }
            SignInScreenViewModel.SideEffect.Exit -> finish()
        }
    }

    // Creates the view model through the DI factory that takes the saved state handle.
    private inner class SavedStateViewModelFactory : AbstractSavedStateViewModelFactory(this@SignInScreenActivity, null) {
        /**
         * Ignores key and modelClass, so it returns a SignInScreenViewModel whatever class is
         * asked for.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            @Suppress("UNCHECKED_CAST")
            return this@SignInScreenActivity.direct.factory<SavedStateHandle, SignInScreenViewModel>(tag = null)(handle) as T
        }
    }
}
