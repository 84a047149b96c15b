/*
 * Sets up a navigation argument reusably by giving it the String type.
 */
package ui.selravia

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ModeArgument : (NavArgumentBuilder) -> Unit by { navArgument ->
    navArgument.type = NavType.StringType
    }
