/*
 * Opens one of two favourite-location tag screens inside a navigation host that can show bottom
 * sheets, chosen from the launching intent's extras, and returns result code 1001 when either
 * screen asks to exit. onCreate reads the extras and builds a route from them, finishing at once
 * if neither is present. Otherwise it sets edge-to-edge content, registers a bottom-sheet
 * navigator on the nav controller, and uses the route both as the NavHost start destination and as
 * a navigation target. Both destination builders receive the same controller and an exit callback
 * of the same form.
 */
package co.miteno.caldaTix.ui.featureEntry

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.favourites.selecttag.LocationTagNavigation.addLocationTagDetailsDestination
import app.favourites.selecttag.LocationTagNavigation.addNewLocationTagDestination
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import ui.theme.AppTheme

class FavouriteLocationMapActivity : ComponentActivity(), DIAware {
    override val di: DI by closestDI()

    companion object

    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // Either extra may be absent, and both are null when the intent carries no extras bundle.
        val newLocationId = intent.extras?.getString("locationId")
        val locationTagId = intent.extras?.getString("locationTagId")

        // A locationId gives "newLocationTag/<id>", otherwise a locationTagId gives
        // "locationTag/<id>". When both are set, locationId wins. When neither is set, the
        // activity finishes and returns before any content is set.
        val destRoute = newLocationId?.let {
            "newLocationTag/${newLocationId}"
        } ?: locationTagId?.let {
            "locationTag/$locationTagId"
        } ?: run {
            finish()
            return
        }

        setContent {
            AppTheme {
                val systemUiController = rememberSystemUiController()
                val useDarkIcons = !isSystemInDarkTheme()
                // Transparent system bars for the edge-to-edge layout
                DisposableEffect(systemUiController, useDarkIcons) {
                    systemUiController.setSystemBarsColor(
                        color = Color.Transparent,
                        darkIcons = useDarkIcons,
                    )
                    onDispose {}
                }
                val navController = rememberNavController()
                val bottomSheetNavigator = rememberBottomSheetNavigator()
                // Registering this navigator on the controller is what lets ModalBottomSheetLayout
                // below show bottom-sheet destinations reached through this controller.
                navController.navigatorProvider.addNavigator(bottomSheetNavigator)
                // Keyed on destRoute, so it runs when first composed rather than on every
                // recomposition. launchSingleTop keeps it from stacking a second copy of the start
                // destination that is already on top.
                LaunchedEffect(destRoute) {
                    navController.navigate(destRoute) { launchSingleTop = true }
                }
                // The sheet has no elevation and a transparent background, and the scrim behind it
                // is the theme scrim at 64% opacity.
                ModalBottomSheetLayout(
                    bottomSheetNavigator = bottomSheetNavigator,
                    modifier = Modifier.background(MaterialTheme.colorScheme.background),
                    sheetElevation = 0.dp,
                    sheetBackgroundColor = Color.Transparent,
                    scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.64f),
                ) {
                    NavHost(
                        navController = navController,
                        startDestination = destRoute,
                    ) {
                        // Both destinations exit the same way: set result code 1001 on this
                        // activity, then finish. The caller therefore gets the same result
                        // whichever screen closed.
                        addNewLocationTagDestination(
                            navGraphBuilder = this,
                            navController = navController,
                            onExitRequest = {
                                this@FavouriteLocationMapActivity.setResult(1001)
                                finish()
                            }
                        )
                        addLocationTagDetailsDestination(
                            navGraphBuilder = this,
                            navController = navController,
                            onExitRequest = {
                                this@FavouriteLocationMapActivity.setResult(1001)
                                finish()
                            }
                        )
                    }
                }
            }
        }
    }
}
