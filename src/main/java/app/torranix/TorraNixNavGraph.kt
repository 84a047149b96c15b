/*
 * Registers the torraNixList route on the navigation graph. Its content calls torraNixListScreen
 * with callbacks that open an existing or new location tag through navController and send back
 * navigation to onExitRequest.
 */
package app.torranix

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.favourites.selecttag.LocationTagNavigation

fun NavGraphBuilder.torraNixListScreen(
    navController: NavController,
    onExitRequest: () -> Unit
) {
    composable(route = "torraNixList") {
        torraNixListScreen(
            onNavigateToLocationTag = { LocationTagNavigation.navigateToLocationTag(navController, it) },
            onNavigateToCreateNewLocationTag = { LocationTagNavigation.navigateToNewLocationTag(navController) },
            onNavigateBack = onExitRequest,
        )
    }
}
