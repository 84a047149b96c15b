/*
 * Adds a bottom-sheet route "selectTags" that shows SelectTagsDialog, whose first callback
 * navigates up and whose second opens "createNewTag/<argument>".
 */
package app.zenmerio.selecttags

import addtag.dialog.registerCreateNewTagRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

@OptIn(ExperimentalMaterialNavigationApi::class)
internal fun NavGraphBuilder.selectTagsBottomSheet(navController: NavController) {
    bottomSheet("selectTags") {
        SelectTagsDialog(
            { navController.navigateUp() },
            { navController.navigate("createNewTag/$it") },
        )
    }

    // Called after the bottom sheet is added, inside the same graph builder that the dialog's
    // second callback navigates within.
    registerCreateNewTagRoute(navController)
}
