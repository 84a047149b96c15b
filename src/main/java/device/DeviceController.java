/*
 * Keeps the stored vehicle settings and engine data in step with a connected device, and sends it
 * one-off requests. Setters check their input, then post work to the main thread that updates the
 * stored record, bumps a version counter and raises a pending flag. A background Timer calls
 * syncPendingSettings every two seconds; while connected and not suspended, that posts the Ray and
 * engine sends to the main thread. Engine, Ray and speed-limit frames go out through
 * engineChannel, while trip, DTC and log frames go through tripChannel, and attachChannels hands
 * both channels to the BLE device.
 */
package device;

import android.os.Handler;
import android.os.Looper;

import app.ble.device.BleDevice;
import app.ble.device.VehicleData;
import app.concurrent.ErrorLogger;
import app.concurrent.FeatureSettings;
import app.concurrent.LogEntry;
import app.concurrent.LogReporter;
import app.config.Command;
import app.config.DefaultGridSettings;
import app.config.PairCommand;
import app.config.QueryIdCommand;
import app.config.QueryVersionCommand;
import app.config.RaySyncCommand;
import app.config.ReadConfigCommand;
import app.config.ReadStatusCommand;
import app.config.SetRangeCommand;
import app.config.UuidPair;
import app.config.WriteConfigCommand;
import app.datastore2.RealmRepository;
import app.di.ServiceLocator;
import app.notifications.NotificationHelper;
import app.responses.FirmwareImage;
import app.vehicle3.DiagnosticTroubleCode;
import app.vehicle3.TripLog;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleExtensionsKt;
import app.vehicle3.VehicleSettings;
import device.packet.CommandChannel;
import logging.Logger2;
import lombok.SneakyThrows;
import user.current.CurrentUserResolver;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the settings of the connected device in sync and sends it commands.
 *
 * State setters post their work to the main thread; a timer checks every
 * two seconds whether pending settings have to be sent.
 */
public class DeviceController {

    /**
     * Both listeners are optional and are called, if set, from applyTripUpdate after new trouble
     * codes have been stored.
     */
    public VoidCallback changeListener;
    public VoidCallback secondaryListener;

    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is a separate handler on the same main looper, so removeCallbacksAndMessages(null) in
     * applyTripUpdate cancels only the delayed DTC checks and never the work posted through
     * mainHandler.
     */
    Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Written only from main-thread posts (applyConnectionState, applySuspended), but read by the
     * Timer thread in syncPendingSettings and by public request methods.
     */
    private boolean connected = false;
    private boolean suspended = false;
    /** True when the Ray settings have changed and need to be sent to the device. */
    private boolean raySettingsPending = false;
    /** True when the engine configuration needs to be sent to the device. */
    private boolean engineConfigPending = false;
    /** Incremented whenever the Ray settings change. */
    private volatile int raySettingsVersion = 0;

    private final CurrentUserResolver userResolver = ServiceLocator.getService(CurrentUserResolver.class);

    /**
     * Carries the engine configuration, Ray settings and speed-limit frames; tripChannel carries
     * the trip, DTC, fuel and event requests.
     */
    private final CommandChannel engineChannel = new CommandChannel();
    private final CommandChannel tripChannel = new CommandChannel();

    Timer timer;

    public DeviceController() {
        timer = new Timer();
        // The first run has no delay, then it repeats every 2000 ms on the Timer's own thread, so
        // the sync check never blocks the main thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                DeviceController.runPendingTasks(DeviceController.this);
            }
        }, 0L, 2000L);
    }

    /**
     * Runs on the main thread; it sets the vehicle flag only when a current user vehicle exists.
     */
    private void handleOdometerCorruption() {
        Logger2.d("GOFDevice handleOdometerCorruption");
        Vehicle2 vehicle = VehicleExtensionsKt.getCurrentUserVehicle(userResolver);
        if (vehicle != null) {
            VehicleExtensionsKt.setVehicleFlag(true, vehicle.getVehicleId());
        }
    }

    /**
     * Shows one notification carrying the count of codes still marked new, and nothing when that
     * count is zero or there is no vehicle.
     */
    private static void checkDtcNotification(Vehicle2 vehicle) {
        if (vehicle != null) {
            long count = RealmRepository.getInstance().countNewDtcCodes(vehicle.getVehicleId());
            if (count > 0) {
                NotificationHelper.showDtcNotification(count, vehicle.getDisplayLabel());
            }
        }
    }

    private void applyTripUpdate(ArrayList list) {
        Vehicle2 vehicle = VehicleExtensionsKt.getCurrentUserVehicle(userResolver);
        if (vehicle != null) {
            RealmRepository.getInstance().updateDtcUpdateDate(vehicle, new Date());
            // Existing codes are marked not new before the incoming list is stored, so the later
            // count covers only codes from this update.
            RealmRepository.getInstance().markDtcCodesNotNew(vehicle.getVehicleId());
        }
        DiagnosticTroubleCode.storeCodes(list, userResolver);
        VoidCallback callback = this.changeListener;
        if (callback != null) {
            callback.onComplete();
        }
        VoidCallback secondary = this.secondaryListener;
        if (secondary != null) {
            secondary.onComplete();
        }
        // Clearing earlier pending checks and rescheduling means a burst of trip updates yields
        // one notification check, 4 seconds after the last one.
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.postDelayed(() -> checkDtcNotification(vehicle), 4000L);
    }

    private static void notifyDtcResult(RequestCallback callback, Command response) {
        // Only the low 8 bits of the status code are compared, so a value of 0x82 fails whatever
        // its sign extension, and every other status succeeds.
        if ((response.statusCode & 0xFF) == 0x82) {
            callback.onFailure();
        } else {
            callback.onSuccess();
        }
    }

    private static void notifyForceTripResult(RequestCallback callback, Command response) {
        if ((response.statusCode & 0xFF) == 0x82) {
            callback.onFailure();
        } else {
            callback.onSuccess();
        }
    }

    /**
     * The speed-limit callbacks log the requested values and tolerate a null callback, unlike the
     * DTC and new-trip callbacks.
     */
    private static void onSpeedLimitSuccess(int speedLimit, int validTime, RequestCallback callback, Command response) {
        Logger2.d("requestSpeedLimit onSuccess speedLimit = " + speedLimit + " validTime = " + validTime);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static void onSpeedLimitFailure(int speedLimit, int validTime, RequestCallback callback, Command response) {
        Logger2.d("requestSpeedLimit onFailure speedLimit = " + speedLimit + " validTime = " + validTime);
        if (callback != null) {
            callback.onFailure();
        }
    }

    private void applyConnectionState(boolean connected) {
        if (connected) {
            NotificationHelper.scheduleInactivityAlarms();
        }
        this.connected = connected;
        // A connect event marks both Ray settings and engine configuration pending, so the next
        // timer tick resends everything. A disconnect leaves the flags as they are, so changes
        // made offline are still sent after reconnecting.
        raySettingsPending = raySettingsPending || connected;
        engineConfigPending = engineConfigPending || connected;
    }

    private void applyBrightnessPercent(int percent) {
        VehicleSettings vehicleSettings = getCurrentRecord();
        if (vehicleSettings == null) {
            return;
        }
        RealmRepository.getInstance().realm.beginTransaction();
        // Scales 0–100 into 0–255 with integer division; for example 50 gives 12750/100 = 127 and
        // 100 gives 255. syncRaySettings sends this value as the first sync parameter.
        vehicleSettings.setRetryCount(percent * 255 / 100);
        RealmRepository.getInstance().realm.commitTransaction();
        // The version bump lets an in-flight Ray send notice on success that newer values exist,
        // and re-flag itself.
        raySettingsVersion++;
        raySettingsPending = true;
    }

    private void applyVolumeLevel(int level) {
        VehicleSettings vehicleSettings = getCurrentRecord();
        if (vehicleSettings == null) {
            return;
        }
        RealmRepository.getInstance().realm.beginTransaction();
        // Sent by syncRaySettings as the fourth sync parameter, and only when TRIP_SPEED_LIMIT is
        // not disabled; otherwise 0 is sent.
        vehicleSettings.setPollIntervalSeconds(level);
        RealmRepository.getInstance().realm.commitTransaction();
        raySettingsVersion++;
        raySettingsPending = true;
    }

    private void applyTimeLevel(int level) {
        VehicleSettings vehicleSettings = getCurrentRecord();
        if (vehicleSettings == null) {
            return;
        }
        RealmRepository.getInstance().realm.beginTransaction();
        // Sent as the third sync parameter when TRIP_SPEED_THRESHOLD is not disabled, else 0.
        vehicleSettings.setPendingCount(level);
        RealmRepository.getInstance().realm.commitTransaction();
        raySettingsVersion++;
        raySettingsPending = true;
    }

    /**
     * Builds one SetRangeCommand from the current vehicle and sends it on engineChannel; with no
     * vehicle nothing is sent and the pending flag stays set.
     */
    private void syncEngineConfiguration() {
        try {
            Vehicle2 vehicle = VehicleExtensionsKt.getCurrentUserVehicle(userResolver);
            if (vehicle != null) {
                SetRangeCommand frame = new SetRangeCommand();
                UuidPair targetChar = new UuidPair(VehicleData.vendorServiceH, VehicleData.vendorServiceQ);
                // Scaled fuel trim, offset by 4096
                int fuelTrim = (vehicle.getFuelTrimMult() != null ? (int) (vehicle.getFuelTrimMultOrZero() * 10.0) : 4096) * 4096 / 1000 + 4096;
                // Example: a multiplier of 1.0 gives (int)10.0 = 10, then 10*4096/1000 = 40, plus
                // 4096 = 4136; with no multiplier 4096*4096/1000 = 16777, plus 4096 = 20873. A
                // null fuel type throws inside fuelTypeCode before the flag is cleared, so the
                // catch below leaves the configuration pending.
                frame.setRange(fuelTypeCode(vehicle.getFuelType()), vehicle.getEngineCapacity(), fuelTrim, 0, vehicle.getFuelPriceCents());

                // The flag is cleared before the send, so a reported failure is not retried unless
                // markEngineConfigPending or a new connection sets it again.
                engineConfigPending = false;
                engineChannel.sendFrames(frame, targetChar,
                        DeviceController::onEngineConfigSuccess, DeviceController::onEngineConfigFailure);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onEngineConfigSuccess(Command r) {
        Logger2.d("syncEngineConfiguration success: %s", r);
    }

    private static void onEngineConfigFailure(Command r) {
        Logger2.d("syncEngineConfiguration failed: %s", r);
    }

    /**
     * Unlike the engine path, the Ray flag is cleared only here on success, so while no success
     * arrives each timer tick posts another sync.
     */
    private void onRaySettingsSuccess(Command r) {
        Logger2.d("syncRaySettings success: %s", r);
        raySettingsPending = false;
    }

    private static void onRaySettingsFailure(Command r) {
        Logger2.d("syncRaySettings failed: %s", r);
    }

    private void syncRaySettings() {
        try {
            VehicleSettings vehicleSettings = getCurrentRecord();
            if (vehicleSettings != null) {
                // Taken before the frame is built, so changes applied during the send show up as a
                // different version in the success callback.
                int sentVersion = raySettingsVersion;
                RaySyncCommand cmdObj = new RaySyncCommand(FeatureSettings.create().isEnabled(FeatureSettings.Feature.RAY_FEEDBACK), false);

                // The parameter order is fixed: the brightness value, the max retries, the time
                // level, then the volume, the last two gated by their feature settings.
                cmdObj.setSyncParams(
                        vehicleSettings.getRetryCount(),
                        vehicleSettings.getMaxRetries(),
                        FeatureSettings.getInstance().isNotDisabled(FeatureSettings.Feature.TRIP_SPEED_THRESHOLD) ? vehicleSettings.getPendingCount().intValue() : 0,
                        FeatureSettings.getInstance().isNotDisabled(FeatureSettings.Feature.TRIP_SPEED_LIMIT) ? vehicleSettings.getPollIntervalSeconds().intValue() : 0
                );

                UuidPair targetChar = new UuidPair(VehicleData.vendorServiceH, VehicleData.vendorServiceQ);
                engineChannel.sendFrames(cmdObj, targetChar, r -> {
                    onRaySettingsSuccess(r);
                    // This runs after onRaySettingsSuccess has cleared the flag; if the version
                    // moved on meanwhile, the flag is restored so the newer values go out on the
                    // next tick.
                    if (sentVersion != raySettingsVersion) {
                        raySettingsPending = true;
                    }
                }, DeviceController::onRaySettingsFailure);
            }
        } catch (Exception e) {
            ErrorLogger.logError("syncRaySettings", e);
        }
    }

    /**
     * Posts the message to the remote log reporter under the "sira" level and also writes it to
     * the local debug log.
     */
    private static void logSiraError(String message) {
        LogReporter.getInstance().post(LogEntry.forAndroid(message, "sira", "GOFDevice"));
        Logger2.d(message);
    }

    /**
     * Called from the Timer thread; the sends themselves run later on the main thread. Ray
     * settings are posted before the engine configuration, so they reach the main queue in that
     * order.
     */
    private void syncPendingSettings() {
        if (!connected || suspended) {
            return;
        }
        syncRaySettingsIfPending();
        syncEngineIfPending();
    }

    private void syncEngineIfPending() {
        if (engineConfigPending) {
            Logger2.d("syncEngineConfiguration");
            mainHandler.post(() -> syncEngineConfiguration());
        }
    }

    private void syncRaySettingsIfPending() {
        if (raySettingsPending) {
            mainHandler.post(() -> syncRaySettings());
        }
    }

    /**
     * Sends a WriteConfigCommand on tripChannel with no callbacks; when disconnected or suspended
     * it returns silently.
     */
    public void uploadFuelLog(ArrayList fillups) {
        if (!connected || suspended) {
            return;
        }
        try {
            WriteConfigCommand cmdObj = new WriteConfigCommand();

            UuidPair targetChar = new UuidPair(VehicleData.vendorServiceV, VehicleData.vendorServiceY);
            tripChannel.sendFrames(cmdObj, targetChar, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fails at once through the callback when the firmware lacks DTC support, there is no vehicle,
     * or the device is offline or suspended. A failure reported by the channel also ends in
     * onFailure.
     */
    public void requestDtcList(RequestCallback callback) {
        if (!isFeatureSupported(Feature.DTC) || !connected || suspended) {
            callback.onFailure();
            return;
        }
        try {
            QueryVersionCommand cmdObj = new QueryVersionCommand();
            UuidPair targetChar = new UuidPair(VehicleData.vendorServiceV, VehicleData.vendorServiceY);
            tripChannel.sendFrames(cmdObj, targetChar,
                    r -> notifyDtcResult(callback, r), r -> onDtcFailure(callback, r));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    public void requestNewTrip(RequestCallback callback) {
        if (!isFeatureSupported(Feature.FORCE_NEW_TRIP) || !connected || suspended) {
            callback.onFailure();
            return;
        }
        try {
            DefaultGridSettings cmdObj = new DefaultGridSettings();
            UuidPair targetChar = new UuidPair(VehicleData.vendorServiceV, VehicleData.vendorServiceY);
            tripChannel.sendFrames(cmdObj, targetChar,
                    r -> notifyForceTripResult(callback, r), r -> onForceTripFailure(callback, r));
        } catch (Exception e) {
            Logger2.error(e);
            callback.onFailure();
        }
    }

    private static void onDtcFailure(RequestCallback callback, Command r) {
        callback.onFailure();
    }

    private static void onForceTripFailure(RequestCallback callback, Command r) {
        callback.onFailure();
    }

    /**
     * The byte casts make the comparison match the signed byte values of 0xf1 and 0xfb; any other
     * status byte is ignored.
     */
    public void handleDebugError(byte statusByte) {
        if (statusByte == (byte) 0xf1 || statusByte == (byte) 0xfb) {
            mainHandler.post(() -> handleOdometerCorruption());
            LogReporter.getInstance().post(LogEntry.forAndroid("handleDebugError.handleOdometerCorruption", "info", "ODOMETER_CORRUPTED"));
        }
    }

    /**
     * With no current vehicle, or a vehicle without a firmware version, every feature counts as
     * unsupported.
     */
    public boolean isFeatureSupported(Feature feature) {
        Vehicle2 vehicle = VehicleExtensionsKt.getCurrentUserVehicle(userResolver);
        if (vehicle == null) {
            return false;
        }
        return isFeatureSupportedByVersion(feature, vehicle.getFirmwareVersion());
    }

    public boolean isFeatureSupportedByVersion(Feature feature, String fwVersion) {
        if (fwVersion == null) {
            return false;
        }
        FirmwareImage deviceVer = new FirmwareImage();
        deviceVer.version = fwVersion;

        FirmwareImage minVer = new FirmwareImage();
        // This default covers PREFFERANCE and any enum constant without its own case.
        minVer.version = "4.0.20.0";

        switch (feature) {
            case PREFFERANCE:
                minVer.version = "4.0.20.0";
                break;
            case DTC:
                minVer.version = "4.1.3.0";
                break;
            case BATTERYLOG:
                minVer.version = "4.1.5.0";
                break;
            case FILLUP:
                minVer.version = "4.1.7.0";
                break;
            case SPEED_LIMIT:
                minVer.version = "4.1.19.0";
                break;
            case FORCE_NEW_TRIP:
                minVer.version = "4.2.21.1";
                break;
        }
        // A feature is supported unless the minimum image reports itself newer than the device's,
        // so firmware exactly at the minimum version counts as supported.
        return !minVer.isNewerThan(deviceVer);
    }

    /**
     * A null fuel type throws NullPointerException, since a switch on a String dereferences it;
     * unknown names map to 0.
     */
    private int fuelTypeCode(String fuelType) {
        switch (fuelType) {
            case "Diesel":
                return 1;
            case "LPG":
                return 3;
            case "Hybrid":
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Guarded like requestDtcList, but it sends a QueryIdCommand, and any success response
     * completes the callback with onSuccess.
     */
    public void requestDtcReset(RequestCallback callback) {
        if (!isFeatureSupported(Feature.DTC) || !connected || suspended) {
            callback.onFailure();
            return;
        }
        try {
            QueryIdCommand cmdObj = new QueryIdCommand();
            UuidPair targetChar = new UuidPair(VehicleData.vendorServiceV, VehicleData.vendorServiceY);
            tripChannel.sendFrames(cmdObj, targetChar,
                    r -> onDtcSuccess(callback, r), r -> onDtcResetFailure(callback, r));
        } catch (Exception e) {
            Logger2.error(e);
            callback.onFailure();
        }
    }

    private static void onDtcSuccess(RequestCallback callback, Command r) {
        callback.onSuccess();
    }

    private static void onDtcResetFailure(RequestCallback callback, Command r) {
        callback.onFailure();
    }

    /**
     * A null callback is allowed throughout; offline, suspended or throwing sends report failure
     * only when a callback is given.
     */
    public void requestSpeedLimit(int speedLimit, int validTime, RequestCallback callback) {
        if (connected && !suspended) {
            try {
                PairCommand cmdObj = new PairCommand();
                cmdObj.setPairValues(speedLimit, validTime);

                UuidPair targetChar = new UuidPair(VehicleData.vendorServiceH, VehicleData.vendorServiceQ);
                engineChannel.sendFrames(cmdObj, targetChar,
                        r -> onSpeedLimitSuccess(speedLimit, validTime, callback, r),
                        r -> onSpeedLimitFailure(speedLimit, validTime, callback, r));
            } catch (Exception e) {
                logSiraError("requestSpeedLimit Exception = " + e.getMessage());
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } else if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * The dongle reported, unasked, a collision; the payload is logged.
     */
    public void onCollisionNotification(ArrayList<Byte> payload) {
        logAutoResponse("collision", payload);
    }

    /**
     * The dongle reported, unasked, that the speed limit was exceeded; the payload is logged.
     */
    public void onSpeedLimitNotification(ArrayList<Byte> payload) {
        logAutoResponse("speedLimit", payload);
    }

    private static void logAutoResponse(String kind, ArrayList<Byte> payload) {
        LogReporter.getInstance().post(LogEntry.forAndroid("autoResponse " + kind + " " + payload, "info", "GOFDevice"));
        Logger2.d("GOFDevice autoResponse %s %s", kind, payload);
    }

    /**
     * Must be called with the device before queued frames can reach it: engineChannel becomes the
     * primary queue and tripChannel the secondary one.
     */
    public void attachChannels(BleDevice bleDevice) {
        bleDevice.primaryTxQueue = engineChannel;
        bleDevice.secondaryTxQueue = tripChannel;
    }

    /**
     * State changes go through the main thread, so they apply in posting order with the setters
     * and the sync work.
     */
    public void setConnectionState(boolean isConnected) {
        mainHandler.post(() -> applyConnectionState(isConnected));
    }

    public void setSuspended(boolean isSuspended) {
        mainHandler.post(() -> applySuspended(isSuspended));
    }

    private void applySuspended(boolean isSuspended) {
        this.suspended = isSuspended;
    }

    /**
     * Static entry point used by the Timer task.
     */
    static void runPendingTasks(DeviceController controller) {
        controller.syncPendingSettings();
    }

    /**
     * Sets the targets brightness and enqueues it for an update
     *
     * @param percent Brightness percentage (0-100)
     */
    @SneakyThrows
    public void setBrightness(int percent) {
        // Out-of-range values throw before anything is posted, so no stored setting changes;
        // @SneakyThrows lets the checked Exception escape without a throws clause.
        if (percent < 0 || percent > 100) {
            throw new Exception();
        }
        mainHandler.post(() -> applyBrightnessPercent(percent));
    }

    /**
     * Sets the targets volume and enqueues it for an update
     *
     * @param volume The target volume
     */
    public void setVolume(int volume) throws Exception {
        // Accepts 0 to 252 inclusive; 253 and above throw.
        if (volume < 0 || volume > 252) {
            throw new Exception();
        }
        mainHandler.post(() -> applyVolumeLevel(volume));
    }

    public void setTimeLevel(int timeLevel) throws Exception {
        if (timeLevel < 0 || timeLevel > 252) {
            throw new Exception();
        }
        mainHandler.post(() -> applyTimeLevel(timeLevel));
    }

    /**
     * Sets only the flag, with no version bump, so the engine configuration is resent on the next
     * tick while connected.
     */
    public void markEngineConfigPending() {
        engineConfigPending = true;
    }

    /**
     * Bumping the version as well makes an in-flight Ray send re-flag itself when it succeeds.
     */
    public void markRaySettingsPending() {
        raySettingsVersion++;
        raySettingsPending = true;
    }

    /**
     * Returns null only when there is no current user vehicle; otherwise the repository finds or
     * creates the preference record.
     */
    public VehicleSettings getCurrentRecord() {
        Vehicle2 vehicle = VehicleExtensionsKt.getCurrentUserVehicle(userResolver);
        if (vehicle == null) {
            return null;
        }
        return RealmRepository.getInstance().findOrCreateVehiclePreferences(vehicle);
    }

    /**
     * Sends a ReadStatusCommand, then posts the local trip update to the main thread. The post
     * runs even if the send threw, but is skipped entirely when offline or suspended.
     */
    public void uploadTripLog(ArrayList trips) {
        if (!connected || suspended) {
            return;
        }
        try {
            ReadStatusCommand cmdObj = new ReadStatusCommand();

            UuidPair targetChar = new UuidPair(VehicleData.vendorServiceV, VehicleData.vendorServiceY);
            tripChannel.sendFrames(cmdObj, targetChar, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Handler(Looper.getMainLooper()).post(() -> applyTripUpdate(trips));
    }

    public void uploadEventLog(ArrayList alerts) {
        if (!connected || suspended) {
            return;
        }
        try {
            ReadConfigCommand cmdObj = new ReadConfigCommand();

            UuidPair targetChar = new UuidPair(VehicleData.vendorServiceV, VehicleData.vendorServiceY);
            tripChannel.sendFrames(cmdObj, targetChar, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // As with trip logs, the alerts are stored locally even when the send fails, but not when
        // the device is offline or suspended.
        new Handler(Looper.getMainLooper()).post(() -> uploadAlertList(alerts));
    }

    private void uploadAlertList(ArrayList alerts) {
        TripLog.storeAlerts(alerts, userResolver);
    }
}
