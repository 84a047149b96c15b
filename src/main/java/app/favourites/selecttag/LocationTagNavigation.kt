/*
 * Registers two Compose navigation destinations that both show SelectLocationTagOnMapScreen: one
 * creates a tag from an optional location and can report a result, the other opens an existing
 * tag. NavController helpers build route strings that match these patterns. Each destination turns
 * its route arguments into a LocationTag variant and sends the screen's naming action to
 * "setLocationTagName".
 */
package app.favourites.selecttag

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

fun NavGraphBuilder.createNewLocationTagFromLocation(
    navController: NavController,
    onExitRequest: (Pair<String, String>?) -> Unit
) {
    composable(
        route = "newLocationTag/{locationId}?resultArgName={resultArgName}",
        arguments = listOf(
            navArgument("locationId") {
                type = NavType.StringType
                nullable = true
            }
        )
    ) { backStackEntry ->
        val locationId = backStackEntry.arguments?.getString("locationId")
        // resultArgName comes from the optional query part of the route, so it is null when the
        // caller gave no result name.
        val resultArgName = backStackEntry.arguments?.getString("resultArgName")
        // A missing locationId falls back to NoLocationTag rather than a new tag tied to a
        // location.
        val locationTag = if (locationId != null)
            LocationTag.NewLocationTagFromLocation(locationId)
        else
            LocationTag.NoLocationTag
        SelectLocationTagOnMapScreen(
            locationTag,
            { navController.navigate("setLocationTagName") },
            { resultId: String? ->
                // Reports the result under the requested argument name, or null when either is missing
                if (resultArgName != null && resultId != null) {
                    onExitRequest(resultArgName to resultId)
                } else {
                    onExitRequest(null)
                }
            }
        )
    }
}

fun NavGraphBuilder.locationTagDetails(
    navController: NavController,
    onExitRequest: () -> Unit
) {
    composable(
        route = "locationTag/{locationTagId}",
        arguments = listOf(
            navArgument("locationTagId") {
                type = NavType.StringType
                nullable = false
            }
        )
    ) { backStackEntry ->
        val locationTagId = backStackEntry.arguments?.getString("locationTagId")
        // The fallback only applies if the arguments bundle itself is null, since the argument is
        // declared non-nullable.
        val locationTag = if (locationTagId != null)
            LocationTag.ExistingLocationTag(locationTagId)
        else
            LocationTag.NoLocationTag
        // The id the screen returns is ignored, so leaving this destination only calls
        // onExitRequest.
        SelectLocationTagOnMapScreen(
            locationTag,
            { navController.navigate("setLocationTagName") },
            { _: String? -> onExitRequest() }
        )
    }
}

fun NavController.navigateToNewLocationTag(
    locationId: String? = null,
    resultArgName: String? = null
) {
    // Example: resultArgName "tagId" gives "?resultArgName=tagId", and null leaves out the query
    // part entirely.
    val query = if (resultArgName != null) "?resultArgName=$resultArgName" else ""
    navigate("newLocationTag/$locationId$query")
}

fun NavController.navigateToLocationTag(
    locationTagId: String
) {
    navigate("locationTag/$locationTagId")
}
