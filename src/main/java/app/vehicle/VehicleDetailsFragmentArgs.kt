/*
 * Holds the three navigation arguments of the vehicle-details screen, with hand-written value
 * equality, hashing and text form, and rebuilds them from a Bundle in fromBundle.
 */
package app.vehicle

import android.os.Bundle
import androidx.navigation.NavArgs

class VehicleDetailsFragmentArgs(

    val vehicleId: String,
    val vehicleName: String,
    val exitActivity: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so only another VehicleDetailsFragmentArgs instance
        // can compare equal.
        if (other == null || this::class != other::class) return false
        val that = other as VehicleDetailsFragmentArgs
        if (vehicleId != that.vehicleId) {
            return false
        }

        if (vehicleName != that.vehicleName) {
            return false
        }

        if (exitActivity != that.exitActivity) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiplier 31: with ids hashing to a and b and exitActivity
        // true, the result is 31*(31*a+b)+1, and any overflow wraps silently.
        var result : Int = vehicleId.hashCode()
        result = 31 * result + vehicleName.hashCode()
        result = 31 * result + (if (exitActivity) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VehicleDetailsFragmentArgs("+ "vehicleId=" + vehicleId + ", " + "vehicleName=" + vehicleName + ", " + "exitActivity=" + exitActivity + ")"
    }

    companion object Parser {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehicleDetailsFragmentArgs {
            // Sets this class's class loader on the bundle before any value is read from it.
            bundle.setClassLoader(VehicleDetailsFragmentArgs::class.java.getClassLoader())
            val __vehicleId : String?
            if(bundle.containsKey("vehicleId")){
                __vehicleId = bundle.getString("vehicleId")
                if(__vehicleId==null){
                    throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }


            val __vehicleName : String?
            if(bundle.containsKey("vehicleName")){
                __vehicleName = bundle.getString("vehicleName")
                if(__vehicleName==null){
                    throw IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vehicleName\" is missing and does not have an android:defaultValue")
            }


            val __exitActivity : Boolean
            // Unlike the two strings, exitActivity is optional and falls back to false when the
            // key is absent.
            __exitActivity = if(bundle.containsKey("exitActivity")){
                bundle.getBoolean("exitActivity")
            } else {
                false
            }

            return VehicleDetailsFragmentArgs(__vehicleId, __vehicleName, __exitActivity)
        }
    }
}
