package app.ruledetails.selectvehicle

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.bottomSheet

/**
 * Registers the "selectVehicle" route; dismissing the sheet pops it off the back stack.
 */
internal fun NavGraphBuilder.selectVehicleBottomSheet(navController: NavController) =
    bottomSheet("selectVehicle") {
        SelectVehicleBottomSheetDialog { navController.popBackStack() }
    }
