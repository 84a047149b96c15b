package app.zenmerio.selecttags

import addtag.dialog.registerCreateNewTagRoute
import androidx.navigation.NavGraphBuilder as a0_2
import androidx.navigation.NavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

@OptIn(ExperimentalMaterialNavigationApi::class)
internal fun a0_2.selectTagsBottomSheet(navController: NavController) {
    // Route "selectTags"; the second callback appends the chosen tag type to "createNewTag/".
    bottomSheet("selectTags") {
        SelectTagsDialog(
            { navController.navigateUp() },
            { navController.navigate("createNewTag/$it") },
        )
    }

    registerCreateNewTagRoute(navController)
}
