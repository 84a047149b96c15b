/*
 * Registers the "selectVehicle" route as a bottom sheet destination in the navigation graph.
 */
package app.ruledetails.selectvehicle

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

@OptIn(ExperimentalMaterialNavigationApi::class)
internal fun NavGraphBuilder.selectVehicleBottomSheet(navController: NavController) =
    bottomSheet("selectVehicle") {
        // The dismiss callback pops the back stack, which closes the sheet.
        SelectVehicleBottomSheetDialog { navController.popBackStack() }
    }
