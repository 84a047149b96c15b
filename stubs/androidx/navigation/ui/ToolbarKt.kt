// Stands in for androidx.navigation:navigation-ui (the Toolbar part of NavigationUI), which the
// registry here does not serve.
package androidx.navigation.ui

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

/**
 * Keeps the toolbar's title on the current destination's label (its {argument} names filled in from
 * the destination's arguments) and shows an up arrow away from the graph's start destination; the
 * navigation button navigates up.
 */
fun Toolbar.setupWithNavController(navController: NavController) {
    navController.addOnDestinationChangedListener { controller, destination, arguments ->
        destination.label?.let { label -> title = Regex("\\{(.+?)\\}").replace(label) { arguments?.getString(it.groupValues[1]) ?: it.value } }
        navigationIcon = if (controller.graph.startDestinationId == destination.id) {
            null
        } else {
            DrawerArrowDrawable(context).apply { progress = 1f }
        }
    }
    setNavigationOnClickListener { navController.navigateUp() }
}
