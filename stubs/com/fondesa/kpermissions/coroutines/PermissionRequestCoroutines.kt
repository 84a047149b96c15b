// Stand-in for KPermissions' coroutines extension (com.github.fondesa:kpermissions-coroutines),
// which the registry does not serve: sends a request and suspends until its result.
package com.fondesa.kpermissions.coroutines

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Sends this request and returns the status of each permission once the user has answered. */
suspend fun PermissionRequest.sendSuspend(): List<PermissionStatus> =
    suspendCancellableCoroutine { continuation ->
        addListener { result -> if (continuation.isActive) continuation.resume(result) }
        send()
    }
