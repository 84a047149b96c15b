// Stand-in for KPermissions (com.github.fondesa:kpermissions), which the registry does not serve:
// a runtime permission request that reports to its listeners.
package com.fondesa.kpermissions.request

import com.fondesa.kpermissions.PermissionStatus

/** Asks the user for some runtime permissions when sent, and tells each listener the outcome. */
interface PermissionRequest {
    /** Receives the status of every requested permission, in the requested order. */
    fun interface Listener {
        fun onPermissionsResult(result: List<PermissionStatus>)
    }

    fun addListener(listener: Listener)

    fun send()
}
