package app.favourites.selecttag

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

/**
 * The routes of the place (location tag) screens as the list, the location picker and the map
 * activity open and register them.
 */
object LocationTagNavigation {
    fun navigateToLocationTag(navController: NavController, locationTagId: String) =
        navController.navigateToLocationTag(locationTagId)

    fun navigateToNewLocationTag(navController: NavController) = navController.navigateToNewLocationTag()

    /**
     * Opens a new place whose id comes back to the opener under [resultHandlerActionID].
     */
    fun navigateWithResult(navController: NavController, resultHandlerActionID: String) =
        navController.navigateToNewLocationTag(resultArgName = resultHandlerActionID)

    fun addNewLocationTagDestination(
        navGraphBuilder: NavGraphBuilder,
        navController: NavController,
        onExitRequest: (Pair<String, String>?) -> Unit,
    ) = navGraphBuilder.createNewLocationTagFromLocation(navController, onExitRequest)

    fun addLocationTagDetailsDestination(
        navGraphBuilder: NavGraphBuilder,
        navController: NavController,
        onExitRequest: () -> Unit,
    ) = navGraphBuilder.locationTagDetails(navController, onExitRequest)
}
