/*
 * Registers the rule details destination and its picker bottom sheets on a navigation graph. The
 * destination reads an optional ruleId from its route and two location ids from its back stack
 * entry's saved state. It then renders RuleDetailsScreen with callbacks that each navigate to a
 * picker route. After that, five sheet destinations are added through extension functions that
 * receive the same NavController.
 */
package ruledetails

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ruledetails.selecttime.selectTimeBottomSheet as addSelectTimeBottomSheet
import app.ruledetails.selectvehicle.selectVehicleBottomSheet
import app.zenmerio.selecttags.selectTagsBottomSheet as addSelectTagsGraph
import ui.selectDays.selectDaysBottomSheet
import ui.selravia.selraViaBottomSheet as addSelraVia

/**
 * onExitRequest is passed straight to the screen. navController is captured by every picker
 * callback and by each bottom sheet registration.
 */
fun NavGraphBuilder.ruleDetails(
    navController: NavController,
    onExitRequest: () -> Unit,
) {

    composable(
        route = "ruleDetails/{ruleId}",
        arguments = listOf(
            navArgument("ruleId") {
                // Because ruleId is declared nullable, the screen can receive id = null and must
                // handle that case.
                type = NavType.StringType
                nullable = true
            }
        ),
    ) { backStackEntry: NavBackStackEntry ->
        val ruleId: String? = backStackEntry.arguments
            ?.getString("ruleId")
        // These ids come from saved state, not from route arguments. SavedStateHandle.get returns
        // null when a key is absent, so each id stays null until something stores that key on this
        // entry.
        val newStartLocationId: String? =
            backStackEntry.savedStateHandle
                .get("newStartLocationId")
        val newEndLocationId: String? =
            backStackEntry.savedStateHandle
                .get("newEndLocationId")
        RuleDetailsScreen(
            id = ruleId,
            newStartLocationId = newStartLocationId,
            newEndLocationId = newEndLocationId,
            onExitRequest = onExitRequest,
            onSelectDaysRequest = {
                navController.navigate("selectDays") {
                    // launchSingleTop keeps a repeated tap from pushing a second copy of the
                    // destination when it is already on top of the back stack.
                    launchSingleTop = true
                }
            },
            onSelectTimeRequest = {
                navController.navigate("selectTime") {
                    launchSingleTop = true
                }
            },
            onSelectVehicleRequest = {
                navController.navigate("selectVehicle") {
                    launchSingleTop = true
                }
            },
            onSelectLocationRequest = { isStart: Boolean ->
                val mode: String = if (isStart) "start" else "end"
                navController.navigate("selectLocation?mode=$mode") {
                    // Example: isStart = true navigates to selectLocation?mode=start, and false
                    // navigates to selectLocation?mode=end.
                    launchSingleTop = true
                }
            },
            onSelectTagsRequest = {
                navController.navigate("selectTags") {
                    launchSingleTop = true
                }
            },
        )
    }

    // These registrations run after the composable destination is declared, and each one receives
    // the same navController the callbacks above use.
    selectDaysBottomSheet(navController = navController)
    addSelectTimeBottomSheet(navController = navController)
    addSelraVia(navController = navController);

    selectVehicleBottomSheet(navController = navController)
    addSelectTagsGraph(navController = navController)
}
