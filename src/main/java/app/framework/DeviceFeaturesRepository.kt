/*
 * Tracks four device features (Bluetooth, location, notifications and hibernation exemption), each
 * in its own MutableStateFlow that starts as disabled and denied. The flows change only when
 * refreshStatus is called. That method reads the current system and permission state and emits a
 * fresh SystemFeature into each flow in turn. The four status methods return those same flows as
 * read-only Flow, so a collector receives the latest value at once and then any changed value
 * after later refreshes.
 */
package app.framework

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import runtimepermission.PermissionManager
import app.galderix.PermissionState
import app.galderix.SystemFeature
import app.galderix.SystemFeatureRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import permission.HibernationManager

/**
* This class implements [SystemFeatureRepository].
*/
class DeviceFeaturesRepository(
    private val context: Context,
    private val hibernationManager: HibernationManager,
    private val permissionManager: PermissionManager
) : SystemFeatureRepository {

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, and refreshStatus treats that
     * case as disabled.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    private val bluetoothFlow = MutableStateFlow(
        SystemFeature(
            type = SystemFeature.SystemFeatureType.Bluetooth,
            enabled = false,
            permissionState = PermissionState.Denied
        )
    )

    private val locationFlow = MutableStateFlow(
        SystemFeature(
            type = SystemFeature.SystemFeatureType.Location,
            enabled = false,
            permissionState = PermissionState.Denied
        )
    )

    private val notificationsFlow = MutableStateFlow(
        SystemFeature(
            type = SystemFeature.SystemFeatureType.Notifications,
            enabled = false,
            permissionState = PermissionState.Denied
        )
    )

    private val hibernationFlow = MutableStateFlow(
        SystemFeature(
            type = SystemFeature.SystemFeatureType.HibernationExemption,
            enabled = false,
            permissionState = PermissionState.Denied
        )
    )

    /**
     * Checks only the GPS provider, so location counts as off when GPS is off, even if network
     * location is on.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Maps a permission check to Granted for true and Denied for false, and no other state is
     * produced.
     */
    private fun Boolean.toPermissionState(): PermissionState =
        if (this) PermissionState.Granted else PermissionState.Denied

    override suspend fun refreshStatus() {
        bluetoothFlow.emit(
            SystemFeature(
                type = SystemFeature.SystemFeatureType.Bluetooth,
                enabled = bluetoothAdapter?.isEnabled == true,
                permissionState = getBluetoothPermissionState()
            )
        )
        locationFlow.emit(
            SystemFeature(
                type = SystemFeature.SystemFeatureType.Location,
                enabled = isLocationEnabled(),
                permissionState = getLocationPermissionState()
            )
        )
        notificationsFlow.emit(
            SystemFeature(
                type = SystemFeature.SystemFeatureType.Notifications,
                enabled = true,
                permissionState = NotificationManagerCompat.from(context)
                    .areNotificationsEnabled()
                    .toPermissionState()
            )
        )
        hibernationFlow.emit(
            SystemFeature(
                type = SystemFeature.SystemFeatureType.HibernationExemption,
                enabled = true,
                permissionState = hibernationManager.isAutoRevokeWhitelisted(context).toPermissionState()
            )
        )
    }

    /**
     * Returns the StateFlow itself typed as Flow, so callers can collect from it but cannot emit
     * into it.
     */
    override fun hibernationStatus(): Flow<SystemFeature> = hibernationFlow

    override fun locationStatus(): Flow<SystemFeature> = locationFlow

    override fun notificationsStatus(): Flow<SystemFeature> = notificationsFlow

    override fun bluetoothStatus(): Flow<SystemFeature> = bluetoothFlow

    private fun getBluetoothPermissionState(): PermissionState {
        // Build.VERSION_CODES.S is API 31 (Android 12), where the Bluetooth runtime permissions
        // apply.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionManager.isBluetoothPermissionGranted(context).toPermissionState()
        } else {
            // Below Android 12 the permission is treated as granted
            PermissionState.Granted
        }
    }

    private fun getLocationPermissionState(): PermissionState {
        return permissionManager.isLocationPermissionGranted(context).toPermissionState()
    }
}
