package app.zenmerio.selecttags

import addtag.dialog.registerCreateNewTagRoute
import n4.a0_2
import n4.r_2
import app.bottomsheet.f_2

internal fun a0_2.selectTagsBottomSheet(navController: r_2) {
    // Route "selectTags"; the second callback appends the chosen tag type to "createNewTag/".
    f_2.b(this, "selectTags") {
        SelectTagsDialog(
            { navController.a0() },
            { navController.Y("createNewTag/$it") },
        )
    }

    registerCreateNewTagRoute(this, navController)
}
