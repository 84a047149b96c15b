/*
 * Builds the navigation directions for leaving the WelvaNex screen. The data-export direction
 * carries only an action id. The vehicle-details direction packs the id, name and exit flag into a
 * Bundle that the target screen reads as its navigation arguments.
 */
package co.miteno.miteno.welvaNex.presentation.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import co.miteno.miteno.R

class WelvaNexFragmentDirections {
    /**
     * Private, so callers only get it as a plain NavDirections from toVehicleDetails. As a data
     * class, two instances with the same values are equal.
     */
    private data class ActionWelvaNexFragmentToVehicleDetailsFragment(
        val vehicleId: String,
        val vehicleName: String,
        val exitActivity: Boolean,
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_welvaNexFragment_to_vehicleDetailsFragment

        /**
         * A new Bundle is built on every access. Its keys must match the names the details screen
         * reads, such as vehicleId and exitActivity.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("vehicleId", this.vehicleId)
            result.putString("vehicleName", this.vehicleName)
            result.putBoolean("exitActivity", this.exitActivity)
            return result
        }
    }

    companion object {
        fun toDataExport(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_welvaNexFragment_to_dataExportActivity)
        }

        fun toVehicleDetails(
            vehicleId: String,
            vehicleName: String,
            exitActivity: Boolean = false,
        ): NavDirections {
            return ActionWelvaNexFragmentToVehicleDetailsFragment(
                vehicleId,
                vehicleName,
                exitActivity,
            )
        }
    }
}
