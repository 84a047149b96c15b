/*
 * Registers a bottom-sheet destination under a fixed route that shows SelectDaysDialog and pops
 * the back stack when the dialog asks to be dismissed.
 */
package ui.selectDays

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

private const val SelectDays = "selectDays"

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.selectDaysBottomSheet(navController: NavController) {
  bottomSheet(
    route = SelectDays,
  ) {
    SelectDaysDialog(
      onDismissRequest = { navController.popBackStack() },
    )
  }
}
