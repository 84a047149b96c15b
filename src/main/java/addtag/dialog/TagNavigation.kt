/*
 * Registers the route that opens the create-tag dialog for a tag type named in the path, and pops
 * the back stack when the dialog closes.
 */
package addtag.dialog

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.tags.TagType

fun NavGraphBuilder.registerCreateNewTagRoute(navController: NavController) {
    composable(
        route = "createNewTag/{type}",
        arguments = listOf(navArgument("type") { type = NavType.StringType })
    ) {
        // Unknown or missing type names fall back to the general tag type
        val typeName = it.arguments?.getString("type")
        val type = typeName?.let { typeName1 ->
            try {
                // valueOf needs the exact, case-sensitive constant name; any other string throws
                // and is caught below.
                TagType.valueOf(typeName1)
            } catch (_: IllegalArgumentException) {
                TagType.General
            }
        } ?: TagType.General
        CreateNewTagDialog(type, onDismissRequest = navController::popBackStack)
    }
}
