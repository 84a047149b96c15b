/*
 * Drives Android runtime permission prompts for location, Bluetooth and notifications. For each
 * prompt it decides whether to stop, show an in-app rationale screen, send a system request, or
 * show a denied-instructions screen. Each public ask method climbs the same ladder: an
 * already-granted check, a first-time rationale tracked by a repository flag, the system's
 * rationale check, then a suspending kpermissions request whose result PermissionResultChecker
 * sorts into one outcome. askForAllPermissions chains location, then Bluetooth from API 31, then
 * notifications from API 33, awaiting each in turn. openAppSettings is separate and opens this
 * app's system details page.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.extension.permissionsBuilder
import co.miteno.miteno.permission.bluetooth.BluetoothPermissionDeniedRationaleActivity
import co.miteno.miteno.permission.bluetooth.BluetoothPermissionRationaleActivity
import co.miteno.miteno.permission.location.BackgroundLocationPermissionRationaleActivity
import co.miteno.miteno.permission.location.ForegroundLocationPermissionRationaleActivity
import co.miteno.miteno.permission.location.LocationPermissionDeniedRationaleActivity
import co.miteno.miteno.permission.notification.NotificationPermissionRationaleActivity
import com.fondesa.kpermissions.coroutines.sendSuspend
import logging.Logger2
import runtimepermission.PermissionManager
import co.miteno.domain.repository.AppLifeInfoRepository as ReminderRepository
import permissions.result.PermissionResultChecker

/**
 * PermissionManager answers current grant and rationale state, and the repository stores whether
 * each in-app rationale screen has been shown; the ask methods read both before deciding to
 * request.
 */
class AskForPermission(
    private val permissionManager: PermissionManager,
    private val appLifeInfoRepository: ReminderRepository) {

    /**
     * Called only from askForLocationPermissionIfNeeded on API 29 and up, and it uses the manager
     * passed in rather than the field.
     */
    private suspend fun askForBackgroundLocationPermissionIfNeeded(
        activity: FragmentActivity,
        permissionManager: PermissionManager,
        forceAsk: Boolean,
    ) {
        if (permissionManager.isBackgroundLocationGranted(activity)) {
            // BackgroundLocationPermission: Granted"
            return
        }
        // The first time through, only the rationale screen is shown and the flag is set, so no
        // system request is made on this call; later calls skip this branch.
        if (!appLifeInfoRepository.wasBackgroundLocationPermissionRationalSeen()) {
            // BackgroundLocationPermission: Rationale"
            BackgroundLocationPermissionRationaleActivity.launch(activity)
            appLifeInfoRepository.setWasBackgroundLocationPermissionRationalSeen(true)
            return
        }

        // When the system reports that a rationale is due, the in-app screen is shown instead of a
        // request, and the method returns.
        if (permissionManager.isBackgroundLocationRationaleNeeded(activity)) {
            // BackgroundLocationPermission: Rationale"
            BackgroundLocationPermissionRationaleActivity.launch(activity)
            return
        }

        // Below API 30, fine and coarse location are requested together with background, so one
        // result covers all three. From API 30, foreground is requested first and background after.
        val permResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The foreground pair is requested first on API 30+, and background is requested only
            // if that pair is granted.
            val foregroundResult = activity.permissionsBuilder(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ).build().sendSuspend()
            // If foreground is refused, that result is classified below, so the outcome branches
            // then describe the foreground answer rather than background.
            if (PermissionResultChecker.isGranted(foregroundResult)) {
                activity.permissionsBuilder(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                ).build().sendSuspend()
            } else {
                foregroundResult
            }
        } else {
            activity.permissionsBuilder(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ).build().sendSuspend()
        }

        // The checks run in order granted, show rationale, permanently denied, denied, and only
        // the first match acts; a result matching none of them does nothing.
        if (PermissionResultChecker.isGranted(permResult)) {
            // BackgroundLocationPermission: Granted"
            Logger2.logger.info("BackgroundLocationPermission: Granted")
        } else if (PermissionResultChecker.shouldShowRationale(permResult)) {
            // BackgroundLocationPermission: Rationale"
            Logger2.logger.info("BackgroundLocationPermission: shouldShowRationale")
            BackgroundLocationPermissionRationaleActivity.launch(activity)
        } else if (PermissionResultChecker.isPermanentlyDenied(permResult)) {
            Logger2.logger.info("BackgroundLocationPermission: PermanentlyDenied")
            // With forceAsk false, a permanent denial is only logged and no instruction screen
            // appears.
            if (forceAsk) {
                LocationPermissionDeniedRationaleActivity.start(activity)
            }
        } else if (PermissionResultChecker.isDenied(permResult)) {
            // BackgroundLocationPermission: Denied"
            Logger2.logger.info("BackgroundLocationPermission: Denied")
            // A plain denial shows the denied screen whatever forceAsk is.
            LocationPermissionDeniedRationaleActivity.start(activity)
        }
    }


    /**
     * Each step is awaited before the next, so prompts never overlap. The version checks repeat
     * gates that the Bluetooth and notification methods also apply inside.
     */
    suspend fun askForAllPermissions(activity: FragmentActivity) {
        askForLocationPermissionIfNeeded(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            askForBluetoothPermissionIfNeeded(activity)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askForNotificationPermissionIfNeeded(activity)
        }
    }

    /**
     * Asks for the permissions needed for BLE scanning in the foreground.
     */
    suspend fun askForBleScanningPermissionIfNeeded(activity: FragmentActivity, permissionManager: PermissionManager) {
        // for android 12 or above, only the Bluetooth permissions are asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31+ this returns after the Bluetooth step, so location is not requested on
            // this path at all.
            askForBluetoothPermissionIfNeeded(activity)
            return
        }

        // When the background location flow applies, this returns without any request.
        if (permissionManager.hasBackgroundLocationFlow(activity)) {
            return
        }

        // A due system rationale shows the foreground rationale screen in place of the request.
        if (permissionManager.shouldShowForegroundLocationRationale(activity)) {
            ForegroundLocationPermissionRationaleActivity.launch(activity)
            return
        }

        // Unlike askForLocationPermissionIfNeeded, no first-time repository flag is consulted here
        // before requesting.
        val permResultForeground = activity.permissionsBuilder(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ).build().sendSuspend()
        val permResult = permResultForeground

        if (PermissionResultChecker.isGranted(permResult)) {
            // ForegroundLocationPermission: Granted"
            Logger2.logger.info("ForegroundLocationPermission: Granted")
        } else if (PermissionResultChecker.shouldShowRationale(permResult)) {
            Logger2.logger.info("ForegroundLocationPermission: ShouldShowRationale")
            // ForegroundLocationPermission: ShouldShowRationale"
            ForegroundLocationPermissionRationaleActivity.launch(activity)
        } else if (PermissionResultChecker.isPermanentlyDenied(permResult)) {
            // Unreachable code if shouldShowRationale happened
            Logger2.logger.info("ForegroundLocationPermission: PermanentlyDenied")
            // ForegroundLocationPermission: PermanentlyDenied"
        } else if (PermissionResultChecker.isDenied(permResult)) {
            // ForegroundLocationPermission: Denied"
            Logger2.logger.info("ForegroundLocationPermission: Denied")
            // A permanent denial in the branch above is only logged, while a plain denial opens
            // the location denied screen.
            LocationPermissionDeniedRationaleActivity.start(activity)
        }

    }

    /**
     * When forceAsk is false, a permanently denied permission does not show
     * the permission denied instruction.
     */
    suspend fun askForBluetoothPermissionIfNeeded(activity: FragmentActivity, forceAsk: Boolean = false) {
        // The three Bluetooth runtime permissions exist only from API 31, so older devices need no
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return // not required for api below 31

        if (permissionManager.isBluetoothPermissionGranted(activity)) {
            return // no need to ask
        }


        // The first call shows the rationale and sets the flag, and returns without requesting;
        // the request happens on a later call.
        if (!appLifeInfoRepository.wasBluetoothPermissionRationalSeen()) {
            // Ask for Bluetooth
            BluetoothPermissionRationaleActivity.launch(activity)
            appLifeInfoRepository.setWasBluetoothPermissionRationalSeen(true)
            return
        }

        // A due system rationale shows the same rationale screen again and returns before
        // requesting.
        if (permissionManager.shouldShowBluetoothRationale(activity)) {
            // Bluetooth permission is denied, show rationale activity
            BluetoothPermissionRationaleActivity.launch(activity)
            return
        }

        // All three permissions are sent in one request, and the single result is classified for
        // the group as a whole.
        val permResult = activity.permissionsBuilder(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT,
        ).build().sendSuspend()

        if (PermissionResultChecker.isGranted(permResult)) {
            Logger2.logger.info("BluetoothPermission: Granted")
            // BluetoothPermission: Granted
        } else if (PermissionResultChecker.shouldShowRationale(permResult)) {
            Logger2.logger.info("BluetoothPermission: ShouldShowRationale")
            // BluetoothPermission: ShouldShowRationale
            BluetoothPermissionRationaleActivity.launch(activity)
        } else if (PermissionResultChecker.isPermanentlyDenied(permResult)) {
            // Unreachable code if shouldShowRationale happened
            Logger2.logger.info("BluetoothPermission: PermanentlyDenied")
            // BluetoothPermission: PermanentlyDenied Instruction Activity
            if (forceAsk) {
                // The permanent-denial instruction screen opens only when the caller passed
                // forceAsk true.
                BluetoothPermissionDeniedRationaleActivity.start(activity)
            }
        } else if (PermissionResultChecker.isDenied(permResult)) {
            // BluetoothPermission: Denied
            Logger2.logger.info("BluetoothPermission: Denied")
            // A plain denial opens the same instruction screen even when forceAsk is false.
            BluetoothPermissionDeniedRationaleActivity.start(activity)
        }
    }

    /**
     * When forceAsk is false, a permanently denied permission does not show
     * the permission denied instruction.
     */
    suspend fun askForLocationPermissionIfNeeded(activity: FragmentActivity, forceAsk: Boolean = false) {
        // Already granted means nothing is shown or requested.
        if (permissionManager.isLocationPermissionGranted(activity)) return // no need to ask


        // The background flow takes over the whole location request, including its own first-time
        // rationale flag.
        if (permissionManager.hasBackgroundLocationFlow(activity)) {
            // Below API 29 there is no separate background permission, so this flow returns
            // without requesting anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
            // forceAsk is forwarded, so a permanent background denial shows its screen only if the
            // caller asked for it.
            askForBackgroundLocationPermissionIfNeeded(activity, permissionManager, forceAsk)
            return
        }

        // First call: rationale only, flag set, no request; the next call continues past this
        // check.
        if (!appLifeInfoRepository.wasForegroundLocationPermissionRationalSeen()) {
            // ForegroundLocationPermission: Ask"
            ForegroundLocationPermissionRationaleActivity.launch(activity)
            appLifeInfoRepository.setWasForegroundLocationPermissionRationalSeen(true)
            return
        }

        if (permissionManager.shouldShowForegroundLocationRationale(activity)) {
            ForegroundLocationPermissionRationaleActivity.launch(activity)
            return
        }

        // Only fine and coarse are requested here; background follows separately after a grant.
        val permResultForeground = activity.permissionsBuilder(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ).build().sendSuspend()
        val permResult = permResultForeground

        if (PermissionResultChecker.isGranted(permResult)) {
            // ForegroundLocationPermission: Granted"
            Logger2.logger.info("ForegroundLocationPermission: Granted")
            // Below API 29 the grant just received already covers location fully, so there is
            // nothing more to ask.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return // permission request has already asked
            // forceAsk is fixed to false here, so a permanent background denial after this grant
            // shows no instruction screen even when the caller passed true.
            askForBackgroundLocationPermissionIfNeeded(activity, permissionManager, forceAsk = false)
        } else if (PermissionResultChecker.shouldShowRationale(permResult)) {
            Logger2.logger.info("ForegroundLocationPermission: ShouldShowRationale")
            // ForegroundLocationPermission: ShouldShowRationale"
            ForegroundLocationPermissionRationaleActivity.launch(activity)
        } else if (PermissionResultChecker.isPermanentlyDenied(permResult)) {
            // Unreachable code if shouldShowRationale happened
            Logger2.logger.info("ForegroundLocationPermission: PermanentlyDenied")
            // ForegroundLocationPermission: PermanentlyDenied"
            if (forceAsk) {
                LocationPermissionDeniedRationaleActivity.start(activity)
            }
        } else if (PermissionResultChecker.isDenied(permResult)) {
            // ForegroundLocationPermission: Denied"
            Logger2.logger.info("ForegroundLocationPermission: Denied")
            // A plain foreground denial opens the location denied screen without regard to
            // forceAsk.
            LocationPermissionDeniedRationaleActivity.start(activity)
        }
    }

    suspend fun askForNotificationPermissionIfNeeded(activity: FragmentActivity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        if (permissionManager.isNotificationGranted(activity)) {
            return // no need to ask
        }


        // The first call shows the rationale and sets the flag, then returns; the request is sent
        // on a later call.
        if (!appLifeInfoRepository.wasNotificationPermissionRationalSeen()) {
            // Ask for Notification
            NotificationPermissionRationaleActivity.start(activity)
            appLifeInfoRepository.setWasNotificationPermissionRationalSeen(true)
            return
        }

        // A due system rationale shows the rationale screen and returns before requesting.
        if (permissionManager.shouldShowNotificationRationale(activity)) {
            // Notification permission is denied, show rationale activity
            NotificationPermissionRationaleActivity.start(activity)
            return
        }

        val permResult = activity.permissionsBuilder(
            Manifest.permission.POST_NOTIFICATIONS,
        ).build().sendSuspend()

        // Neither a permanent nor a plain denial opens any screen for notifications; both are only
        // logged.
        if (PermissionResultChecker.isGranted(permResult)) {
            Logger2.logger.info("NotificationPermission: Granted")
            // NotificationPermission: Granted
        } else if (PermissionResultChecker.shouldShowRationale(permResult)) {
            Logger2.logger.info("NotificationPermission: ShouldShowRationale")
            // NotificationPermission: ShouldShowRationale
            NotificationPermissionRationaleActivity.start(activity)
        } else if (PermissionResultChecker.isPermanentlyDenied(permResult)) {
            // Unreachable code if shouldShowRationale happened
            Logger2.logger.info("NotificationPermission: PermanentlyDenied")
            // NotificationPermission: PermanentlyDenied Instruction Activity
        } else if (PermissionResultChecker.isDenied(permResult)) {
            // NotificationPermission: Denied
            Logger2.logger.info("NotificationPermission: Denied")
        }
    }



    /**
     * Opens the system app-details page for this package so the user can change permissions by
     * hand.
     */
    fun openAppSettings(context: Activity) {
        val itNew = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            // The package: URI picks this app's own details page.
            data = Uri.parse("package:${context.packageName}")
            // NEW_TASK lets the intent start from any context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
            // and out of the recents list.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }

        context.startActivity(itNew)

    }

}
