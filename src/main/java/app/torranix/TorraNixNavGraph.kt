package app.torranix

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.favourites.selecttag.LocationTagNavigation

fun NavGraphBuilder.torraNixListScreen(
    navController: NavController,
    onExitRequest: () -> Unit
) {
    // Navigation to this screen must use this route string. navigateUp hands exit to the caller
    // and does not pop navController here.
    composable(route = "torraNixList") {
        TorraNixListScreen(
            navigateToTag = { LocationTagNavigation.navigateToLocationTag(navController, it) },
            navigateToNew = { LocationTagNavigation.navigateToNewLocationTag(navController) },
            navigateUp = onExitRequest,
        )
    }
}
