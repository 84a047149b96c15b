/*
 * Entry activity that shows the splash screen, initializes the home view model and then opens one
 * of three destinations before finishing itself. The view model is created lazily through
 * ViewModelLazy, which uses this package's store provider and factory provider with a null tag.
 * The navigation object is resolved from Kodein through the closest DI.
 */
package co.miteno.ui.home

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.resources.ids.StartNavigation as HomeScreenActivityNavigation
import homescreen.HomeScreenViewModel
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class HomeScreenActivity : ComponentActivity(), DIAware {

    /**
     * Both the navigation instance and the view model factory resolve against this DI.
     */
    override val di: DI by closestDI()

    private val homeScreenActivityNavigation: HomeScreenActivityNavigation by instance()

    // MARK: Injected view model
    private val viewModel: HomeScreenViewModel by ViewModelLazy(
        HomeScreenViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this, null)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash condition is installed only on Android 12 and later. On older versions, no
        // splash is installed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // This runs before super.onCreate, which is the order the splash library expects.
            // AlwaysTrueCondition keeps the splash up until the activity finishes.
            installSplashScreen().setKeepOnScreenCondition(AlwaysTrueCondition)
        }

        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // runCatching sends a failing initialize() to navigateToFirstSignIn instead of letting it
            // escape the coroutine.
            val result = runCatching { viewModel.initialize() }
            // A Result is either success or failure, so exactly one of these two blocks runs and
            // exactly one navigation call is made.
            if (result.isSuccess) {
                // A null from fetchState() or from userId goes to navigateToWelcomeScreen.
                when (viewModel.fetchState()?.userId) {
                    null -> {
                        homeScreenActivityNavigation.navigateToWelcomeScreen(this@HomeScreenActivity)
                    }
                    else -> {
                        homeScreenActivityNavigation.navigateToMainTab(this@HomeScreenActivity)
                    }
                }
            }
            if (result.exceptionOrNull() != null) {
                homeScreenActivityNavigation.navigateToFirstSignIn(this@HomeScreenActivity)
            }
            // finish is called after routing, so this activity is removed once the destination has
            // been started.
            finish()
        }
    }
}
