/*
 * Hosts a self-contained navigation graph inside a modal bottom-sheet layout, so destinations can
 * show either as full screens or as sheets. An optional incoming route is navigated to once for
 * each distinct value, and that guard survives recomposition and saved-state restore. The graph
 * nests a torraNix section that starts at its list screen. The two location-tag destinations in it
 * pop the back stack first and call the caller's exit callback only when nothing is left to pop.
 */
package caldaTix.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import app.torranix.torraNixListScreen as addTorraNixRoute
import app.favourites.selecttag.locationTagDetails as addLocationTagDetailsDestination
import app.favourites.selecttag.createNewLocationTagFromLocation as addNewLocationTagDestination

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun CaldaTixFeature(
    route: String? = null,
    onExitRequest: () -> Unit,
) {
    val navController = rememberNavController()
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    // Registering the bottom-sheet navigator on this controller lets sheet-type destinations added
    // to the graph below be shown by ModalBottomSheetLayout.
    navController.navigatorProvider.addNavigator(bottomSheetNavigator)

    // Holds the last route already navigated to. rememberSaveable keeps it across configuration
    // changes, so a restored screen does not push the same route a second time.
    val handledRoute = rememberSaveable { mutableStateOf<String?>(null) }
    // Re-runs only when route changes. For example, "a" followed by "a" again navigates once,
    // while null is ignored and leaves the start destination showing.
    LaunchedEffect(route) {
        if (route != null && route != handledRoute.value) {
            navController.navigate(route)
            handledRoute.value = route
        }
    }

    // Sheets draw on a transparent, unelevated surface, and the scrim behind them is the theme
    // scrim at 64% opacity.
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background),
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = MaterialTheme.colorScheme.scrim.copy(
            alpha = 0.64f
        )
    ) {
        // Forward navigation slides in from half the width on the right while fading in, and back
        // navigation slides in from half the width on the left. Outgoing screens only fade, and
        // every transition takes 250 ms.
        NavHost(
            navController = navController,
            startDestination = "torraNix",
            enterTransition = {
                slideInHorizontally(
                    animationSpec = tween(250),
                    initialOffsetX = { it / 2 },
                ) + fadeIn(
                    animationSpec = tween(250),
                    initialAlpha = 0f
                )
            },
            exitTransition = {
                fadeOut(
                    animationSpec = tween(250),
                    targetAlpha = 0f
                )
            },
            popEnterTransition = {
                slideInHorizontally(
                    animationSpec = tween(250),
                    initialOffsetX = { -it / 2 },
                ) + fadeIn(
                    animationSpec = tween(250),
                    initialAlpha = 0f
                )
            },
            popExitTransition = {
                fadeOut(
                    animationSpec = tween(250),
                    targetAlpha = 0f
                )
            },
        ) {
            // This nested graph is the host's start route, so opening the feature lands on
            // torraNixList.
            navigation(
                startDestination = "torraNixList",
                route = "torraNix"
            ) {
                // The list screen gets the caller's exit callback directly, so exiting from it
                // leaves the whole feature.
                addTorraNixRoute(
                    navController = navController,
                    onExitRequest = onExitRequest
                )
                addNewLocationTagDestination(
                    navController = navController,
                    onExitRequest = {
                        if (!navController.popBackStack()) {
                            // popBackStack returns false when nothing remains to pop, so the
                            // feature exits instead of leaving an empty host.
                            onExitRequest()
                        }
                    },
                )
                // Uses the same pop-then-exit fallback as the new-tag destination.
                addLocationTagDetailsDestination(
                    navController = navController,
                    onExitRequest = {
                        if (!navController.popBackStack()) {
                            onExitRequest()
                        }
                    },
                )
            }
        }
    }
}
