// Stand-in for KPermissions (com.github.fondesa:kpermissions), which the registry does not serve:
// the entry point from an activity.
package com.fondesa.kpermissions.extension

import androidx.activity.ComponentActivity
import com.fondesa.kpermissions.builder.PermissionRequestBuilder

/** Starts building a request for the given runtime permissions of this activity. */
fun ComponentActivity.permissionsBuilder(
    firstPermission: String,
    vararg otherPermissions: String,
): PermissionRequestBuilder = PermissionRequestBuilder(this, listOf(firstPermission) + otherPermissions)
