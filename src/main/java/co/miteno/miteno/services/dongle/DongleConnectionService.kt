package co.miteno.miteno.services.dongle

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import ble.pairing.BleState
import co.miteno.domain.exceptions.NotLoggedInException
import app.repository.UserSessionRepository
import user.settings.UserStatusStore as UserPropertiesRepository
import app.galderix.SystemFeatureRepository as DeviceFeaturesRepository
import app.galderix.PermissionState
import app.user.usecase.SignIn
import co.miteno.miteno.MiteNoApplication
import user.current.CurrentUserResolver as GetCurrentUserDomainLegacy
import app.connection.usecases.GetConnectionValue as GetConnectionState
import app.datastore2.RealmRepository
import app.datastore2.SessionManager
import app.datastore2.VehicleConnectionManager
import app.di.AppModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import app.notifications.NotificationHelper
import org.kodein.di.instance
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import app.domain.model.isNotSignedIn
import app.domain.model.isSignedInOld
import app.pending.PendingIntentUtils
import app.vehicle3.VehicleQueries
import java.io.IOException

class DongleConnectionService : Service() {

    private val deviceFeaturesRepository: DeviceFeaturesRepository by AppModule.dependencies.instance()
    private val getConnectionStateUseCase: GetConnectionState by AppModule.dependencies.instance()
    private val userSessionRepository: UserSessionRepository by AppModule.dependencies.instance()
    private val userPropertiesRepository: UserPropertiesRepository by AppModule.dependencies.instance()
    private val getCurrentUserDomainLegacy: GetCurrentUserDomainLegacy by AppModule.dependencies.instance()
    private val signIn: SignIn by AppModule.dependencies.instance()

    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the collectors and sign-in
     * coroutines that share this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private var stateChangeReceiver: BluetoothBroadcastReceiver? = null

    private fun startForegroundNotification() {
        // Notification.Builder with a channel id and startForeground with a channel-backed
        // notification need API 26, so older versions run without a foreground notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return

        val pendingIntent = (packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(this, MiteNoApplication::class.java)).let { intent ->
            PendingIntentUtils.getImmutableActivity(MiteNoApplication.instance(), intent)
        }

        val notification = Notification.Builder(MiteNoApplication.instance(), NotificationHelper.getChannelName(11))
            .setTicker("Looking for MITENO Adapter")
            .setContentTitle("Looking for MITENO Adapter")
            .setContentText("Bluetooth services running to keep you connected")
            .setSmallIcon(NotificationHelper.getNotificationIcon())
            .setContentIntent(pendingIntent)
            .build()

        // The same id 11 is used on every call, so repeated starts update one notification instead
        // of stacking new ones.
        startForeground(11, notification)
    }

    private fun registerStateReceiver() {
        stateChangeReceiver = BluetoothBroadcastReceiver()
        registerReceiver(
            stateChangeReceiver,
            IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        )
    }

    /**
     * Start collectors that listen to the device features and decide whether this service should
     * attempt to restore the connection.
     * - Observe the state of BLE hibernation
     * - Observe the state of location (below Android 12 only)
     * - Determine the current BLE state
     * - For hibernation, attempt to restore connection if the BLE status is "INSUFFICIENT_PERMISSION"
     *   or "BLE_OFF", hibernation is enabled and its permission is not DENIED
     * - For location, attempt to restore connection if the BLE status is "INSUFFICIENT_PERMISSION"
     *   and the location permission is not DENIED
     */
    private fun observeDeviceFeaturesRepository() {
        scope.launch {
            // The BLE state is fetched again on every emission, so each decision uses the state at
            // that moment, not the state when collection began.
            deviceFeaturesRepository.hibernationStatus().collect { hibernation ->
                val state = getConnectionStateUseCase.fetchConnection(Unit)

                if ((state == BleState.INSUFFICIENT_PERMISSION || state == BleState.BLE_OFF)
                    && hibernation.enabled && hibernation.permissionState != PermissionState.Denied) {
                    // reconnectToDongle runs on the main thread here, as it does when called from
                    // onStartCommand.
                    launch(Dispatchers.Main) {
                        reconnectToDongle()
                    }
                }
            }
        }

        // From Android 12 (S) onward, location is not checked, so only the hibernation collector
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return

        // For Android OS 11 and lower we need to additionally check location permission

        scope.launch {
            deviceFeaturesRepository.locationStatus().collect { location ->
                val state = getConnectionStateUseCase.fetchConnection(Unit)

                if (state == BleState.INSUFFICIENT_PERMISSION && location.permissionState != PermissionState.Denied) {
                    launch(Dispatchers.Main) {
                        reconnectToDongle()
                    }
                }
            }
        }
    }

    /**
     * Try to automatically reconnect to dongle with 4 step process. In each step there are multiple
     * return statements that will stop the algorithm at that step
     * 1. Check if realm database exists
     * 2. Check if user is signed in remotely
     * 3. Determine if user is fully signed in and that there is a list of vehicles associated with the user
     * 4. Attempt to reconnect to dongle taking into consideration the state of the dongle
     */
    private fun reconnectToDongle(): Boolean {
        if (RealmRepository.getInstance().isRealmUninitialized) {
            stopSelf()
            return false
        }

        Logger2.log("reconnectToDongle")
        LogReporter.getInstance().post(LogEntry.forAndroid("reconnectToDongle", "info", "DongleConnectionService"))

        if (SessionManager.getInstance().currentSession() != null) {
            reconnectWhenSignedIn()
        } else {

            // Attempt to reconnect to Dongle only if user is signed in
            scope.launch(Dispatchers.IO) {

                // Consume session, and if is signed out, sign in again
                runCatching {
                    // Any exception from reading the session or from signIn ends up in onFailure
                    // and is only logged, so no reconnect is attempted.
                    userSessionRepository.getSession()
                        .isNotSignedIn { signIn.invoke() }
                }.mapCatching {

                    // Attempt to consume session again. At this point there is a session
                    // present either because user signed-in upon application start, or because they
                    // just had performed a successful sign-in
                    userSessionRepository.getSession()
                        .isSignedInOld {
                            // The session callback runs on the IO dispatcher, so reconnecting
                            // switches back to the main thread.
                            launch (Dispatchers.Main) {
                                reconnectWhenSignedIn()
                            }
                        }
                        .isNotSignedIn { throw NotLoggedInException() }
                }.onFailure {
                    LogReporter.getInstance().post(LogEntry.forAndroid("reconnectToDongle - sign in failed", "info", "DongleConnectionService"))
                }
            }
        }

        return true
    }

    /**
     * Reconnect to the Dongle when the user is signed-in with 2 de-nested steps
     * 1. Determine if the user setup is complete enough to proceed to reconnect
     * 2. Restore the previous connection or connect to the vehicles of the user
     */
    private fun reconnectWhenSignedIn() {
        // The user is checked again because this is also reached after an asynchronous sign-in.
        if (SessionManager.getInstance().currentSession() == null) {
            // dismiss because no user
            return
        }

        Logger2.log("reconnectToDongleSignedIn")
        LogReporter.getInstance().post(LogEntry.forAndroid("reconnectToDongle - signed in", "info", "DongleConnectionService"))

         // consume current user and determine if Dongle should be connecting
        val vehicleConnectionManager = VehicleConnectionManager.getInstance()
        val user = getCurrentUserDomainLegacy.resolveUser()

        // Nothing happens unless the user resolves and hasPendingSync is true for that user id.
        if (user != null && userPropertiesRepository.hasPendingSync(user.id)) {
            LogReporter.getInstance().post(LogEntry.forAndroid("reconnectToDongle - setup complete", "info", "DongleConnectionService"))

            try {
                // A signed-in user gets the open-app notification and the previous connection
                // restored; otherwise every vehicle stored for the user is connected.
                if (userPropertiesRepository.isUserSignedIn(user.id)) {
                    NotificationHelper.showOpenAppToConnectNotification(this)
                    vehicleConnectionManager.restoreConnection()
                } else {
                    vehicleConnectionManager.connectToVehicles(VehicleQueries.findAllForUser(user.id))
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()

        Logger2.log("onCreate")
        registerStateReceiver()
        observeDeviceFeaturesRepository()
    }

    override fun onDestroy() {
        Logger2.log("onDestroy")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            stopForeground(true)
        }

        // This pairs with the registration made in onCreate.
        unregisterReceiver(stateChangeReceiver)
        job.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startForegroundNotification runs on every start command as well as in onCreate, so each
        // start issued through startForegroundService is followed by a startForeground call.
        startForegroundNotification()

        Logger2.log("onStartCommand")

        // reconnectToDongle returns false only when Realm is null, after it has already called
        // stopSelf, so the system is not asked to recreate the service. Any other path returns
        // true even though sign-in and reconnection may still be running asynchronously.
        return if (reconnectToDongle()) {
            START_STICKY
        } else {
            START_NOT_STICKY
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        fun start(context: Context,  mainThreadHandler: Handler) {
            val intent = Intent(context, DongleConnectionService::class.java)
            PendingIntentUtils.startForegroundServiceOnMainThread(context, mainThreadHandler, intent)
        }
    }
}
