// Stand-in for KPermissions (com.github.fondesa:kpermissions), which the registry does not serve:
// the outcome of a runtime permission request, one per permission.
package com.fondesa.kpermissions

/** The state of one runtime permission after a request. */
sealed class PermissionStatus(val permission: String) {
    /** The user allowed the permission. */
    class Granted(permission: String) : PermissionStatus(permission)

    /** The user refused the permission. */
    sealed class Denied(permission: String) : PermissionStatus(permission) {
        /** Refused, and the system suggests explaining why before asking again. */
        class ShouldShowRationale(permission: String) : Denied(permission)

        /** Refused for good: the system will not show its dialog again. */
        class Permanently(permission: String) : Denied(permission)
    }
}

/** Whether every permission was granted. */
fun List<PermissionStatus>.allGranted(): Boolean = all { it is PermissionStatus.Granted }

/** Whether any permission was refused, for good or not. */
fun List<PermissionStatus>.anyDenied(): Boolean = any { it is PermissionStatus.Denied }

/** Whether any permission was refused for good. */
fun List<PermissionStatus>.anyPermanentlyDenied(): Boolean = any { it is PermissionStatus.Denied.Permanently }

/** Whether every permission was refused with a rationale to show. */
fun List<PermissionStatus>.allShouldShowRationale(): Boolean =
    all { it is PermissionStatus.Denied.ShouldShowRationale }
