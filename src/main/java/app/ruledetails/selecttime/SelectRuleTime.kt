/*
 * Registers a bottom-sheet destination under the route "selectTime" that shows the time filter
 * dialog and pops the back stack when it closes.
 */
package app.ruledetails.selecttime

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.selectTimeBottomSheet(
  navController: NavController,
) = bottomSheet("selectTime") {
  SelectRuleTimeFilterDialog(
    onDismissRequest = { navController.popBackStack() },
  )
}
