package permissions.result

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.allShouldShowRationale
import com.fondesa.kpermissions.anyDenied
import com.fondesa.kpermissions.anyPermanentlyDenied

/**
 * Reads the outcome of a runtime permission request (the status of each permission asked for), in
 * the order the permission screens check it: granted, rationale to show, denied for good, denied.
 */
object PermissionResultChecker {
    fun isGranted(result: List<PermissionStatus>): Boolean = result.allGranted()

    fun shouldShowRationale(result: List<PermissionStatus>): Boolean = result.allShouldShowRationale()

    fun isPermanentlyDenied(result: List<PermissionStatus>): Boolean = result.anyPermanentlyDenied()

    fun isDenied(result: List<PermissionStatus>): Boolean = result.anyDenied()
}
