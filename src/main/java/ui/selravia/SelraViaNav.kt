/*
 * Adds a location-picking bottom sheet and the add-location-tag destination to a navigation graph.
 * The picker can open tag creation, and the new location is then written into the saved state of
 * the screen that opened the flow.
 */
package ui.selravia

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import app.favourites.selecttag.LocationTagNavigation
import ui.selravia.SelraViaDialogViewModel as SelraViaViewModel

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.selraViaBottomSheet(navController: NavController) {

    bottomSheet(
        route = "selectLocation?mode={mode}",
        arguments = listOf(navArgument("mode", ModeArgument)),
    ) { backStackEntry ->

        val mode = backStackEntry.arguments?.getString("mode")
        // Only the exact value "end" picks END_LOCATION. Any other value, or a missing mode as
        // with plain "selectLocation", falls back to START_LOCATION.
        val locationType = if (mode == "end") {
            SelraViaViewModel.LocationType.END_LOCATION
        } else {
            SelraViaViewModel.LocationType.START_LOCATION
        }
        // The action ID passed along becomes the saved-state key that the result is written under
        // later, so start and end results do not overwrite each other.
        SelectLocationBottomSheetDialog(
            mode = locationType,
            onNavigateToAddLocationTagScreen = { isStart ->
                LocationTagNavigation.navigateWithResult(navController = navController, resultHandlerActionID = if (isStart) "newStartLocationId" else "newEndLocationId")
            },
            onDismissRequest = {
                navController.popBackStack()
            }
        )
    }

    LocationTagNavigation.addNewLocationTagDestination(this, navController) { idAndActionID ->
        // Hand the created location back to the screen that opened this flow
        if (idAndActionID != null) {
            // first is used as the key and second as the value. A null result writes nothing.
            navController.previousBackStackEntry?.savedStateHandle?.set(
                idAndActionID.first,
                idAndActionID.second,
            )
        }
        // The destination is popped whether or not a result came back.
        navController.popBackStack()
    }

}
