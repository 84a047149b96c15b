/*
 * Builds the navigation directions used when leaving the vehicle details screen. Each of the three
 * factories wraps a fixed action id in an ActionOnlyNavDirections, so no arguments travel with the
 * navigation.
 */
package co.miteno.miteno.welvaNex.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.miteno.miteno.R

class VehicleDetailsFragmentDirections {
    companion object {
        fun toSelectBusinessExpensesMethodBottomSheetDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_vehicleDetailsFragment_to_selectBusinessExpensesMethodBottomSheetDialog)

        fun toEditRateDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_vehicleDetailsFragment_to_editRateDialog)

        fun toEditMaxClaimableValueDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_vehicleDetailsFragment_to_editMaxClaimableValueDialog)
    }
}
