// Stand-in for KPermissions (com.github.fondesa:kpermissions), which the registry does not serve:
// builds the request for the permissions an activity names.
package com.fondesa.kpermissions.builder

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest

/** Builds a [PermissionRequest] for the given permissions of an activity. */
class PermissionRequestBuilder(
    private val activity: ComponentActivity,
    private val permissions: List<String>,
) {
    fun build(): PermissionRequest = ActivityPermissionRequest(activity, permissions)
}

/**
 * Permissions already granted are reported at once; otherwise the system dialog is shown through
 * the activity's result registry, and a refused permission counts as refused for good when the
 * system no longer suggests a rationale.
 */
private class ActivityPermissionRequest(
    private val activity: ComponentActivity,
    private val permissions: List<String>,
) : PermissionRequest {
    private val listeners = mutableListOf<PermissionRequest.Listener>()

    override fun addListener(listener: PermissionRequest.Listener) {
        listeners += listener
    }

    override fun send() {
        if (permissions.all { isGranted(it) }) {
            report(permissions.map { PermissionStatus.Granted(it) })
            return
        }
        val key = "kpermissions#" + System.identityHashCode(this)
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            key,
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { results ->
            launcher?.unregister()
            report(permissions.map { permission ->
                when {
                    results[permission] == true || isGranted(permission) -> PermissionStatus.Granted(permission)
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                        PermissionStatus.Denied.ShouldShowRationale(permission)
                    else -> PermissionStatus.Denied.Permanently(permission)
                }
            })
        }
        launcher.launch(permissions.toTypedArray())
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun report(result: List<PermissionStatus>) {
        listeners.toList().forEach { it.onPermissionsResult(result) }
    }
}
