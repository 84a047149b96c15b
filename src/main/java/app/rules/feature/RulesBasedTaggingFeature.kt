package app.rules.feature

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.plusAssign
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import ruledetails.ruleDetails as addRuleDetailsDestination
import rulesList.RulesListScreen

/**
 * Feature entry point for the rules-based tagging namespace.
 *
 * This composable sets up a feature-wide modal bottom sheet layout and
 * initializes the internal navigation graph with two destinations:
 *
 * - `rulesList` - displays the list of rules
 * - `ruleDetails/{ruleId}` - displays the details of a single rule
 *
 * The [onExitRuleBasedTagging] callback is triggered when the user navigates back
 * from the root `rulesList` destination.
 *
 * @param onExitRuleBasedTagging Called when the user should exit the rule-based tagging workflow.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun RulesBasedTaggingFeature(
    onExitRuleBasedTagging: () -> Unit,
) {
    val navHostController = rememberNavController()
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    // Registers the sheet navigator before NavHost below builds its graph, since each destination
    // needs its navigator. This runs on every recomposition.
    navHostController.navigatorProvider += bottomSheetNavigator

    // Sheet content draws over the whole NavHost. The sheet itself is flat and transparent, and
    // the scrim is onSurface at 64% alpha.
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = MaterialTheme.colorScheme.onSurface.copy(alpha = .64f),
    ) {
        NavHost(
            navController = navHostController,
            startDestination = "rulesList",
            // Slide in from the trailing edge
            enterTransition = SlideInEnterTransition,
            // Fade out in-place
            exitTransition = FadeInTransition,
            // Slide in back from the leading edge
            popEnterTransition = SlideOutExitTransition,
            // Fade out in place
            popExitTransition = FadeOutExitTransition,
        ) {
            // This route string must match startDestination and the popBackStack target below.
            composable(route = "rulesList") {
                // With LaunchSingleTop, a second tap on the same rule while its details are on top
                // pushes no duplicate entry.
                RulesListScreen(
                    onNavigateToRuleDetails = { ruleId ->
                        navHostController.navigate(
                            route = "ruleDetails/$ruleId",
                            builder = LaunchSingleTop,
                        )
                    },
                    onNavigateBack = onExitRuleBasedTagging,
                )
            }

            // popBackStack with inclusive = false removes everything above rulesList and keeps it;
            // it does nothing if rulesList is not on the stack.
            addRuleDetailsDestination(
                navController = navHostController,
                onExitRequest = {
                    navHostController.popBackStack(route = "rulesList", inclusive = false)
                },
            )
        }
    }
}
