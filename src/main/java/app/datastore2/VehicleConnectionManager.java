/*
 * Runs the app side of a dongle connection as one shared instance whose steps are chained through
 * callbacks, CallbackTimer timeouts and a main-thread Handler. A scan result or a stored address
 * leads to a connection, unauthenticated service discovery, a bootloader version check and an app
 * version request, after which the flow mode kept in stateMachine picks the branch: stored-PIN
 * authentication, then clock sync and authenticated subscription, or PIN-based setup
 * authentication for AUTHENTICATE and FOTA. initiateSetup runs a further chain of config write,
 * server save, vehicle ID assignment and pairing. Most steps start a timer whose expiry calls the
 * same public failure method other callers use, and failures either post a disconnect or answer
 * the waiting listener through finishAuthentication or finishSetup. didDisconnectPeripheral tears
 * the connection down and decides by mode whether to restore, fail setup or fall back to another
 * device.
 */
package app.datastore2;

import autocalibration.AutocalibrationCallback;
import app.auth.AutocalibrationController;
import app.auth.AutocalibrationListener;
import app.auth.AutocalibrationRequest;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.di.ServiceLocator;

import trip.TripPresenterExtensionsKt;

import app.dongle.DongleConnectionState;
import app.dongle.DongleConnectionStateStorage;

import kotlin.Unit;

import app.user.usecase.GetCurrentUserUseCase;
import app.user.usecase.PushUserProfileToRemoteOrQueue;
import app.user.usecase.UpdateUserUseCase;

import app.vehicle3.DeviceReading;
import app.vehicle3.OdometerLogExtensionsKt;
import app.vehicle3.UserSettings;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleExtensionsKt;
import app.vehicle3.VehicleQueries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import bluetooth.BlePeripheral;
import app.bluetooth.BondStateMonitor;
import bluetooth.ServiceDiscoveryResult;

import app.responses.ConfigData;
import app.responses.FirmwareImage;
import app.responses.StatusPacket;

import app.concurrent.CallbackTimer;
import app.concurrent.ErrorLogger;
import app.concurrent.LogEntry;
import app.concurrent.LogReporter;

import app.domain.model.RalleTra;

import app.ble.device.BleDevice;
import app.ble.device.Bootloader;
import app.ble.device.ConnectionListener;
import app.ble.device.ConnectionListener2;
import ble.ProtocolConverter;
import app.ble.device.UnitChangeListener;
import app.ble.device.VehicleData;

import app.ble.callbacks.ConnectCallback;

import device.VoidCallback;
import device.DeviceController;

import ble.pairing.AuthMode;
import ble.pairing.BleState;
import ble.pairing.FlowStage;
import ble.pairing.PairingStatus;

import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote;

import app.repository2.OdometerLogRepository;

import app.notifications.NotificationHelper;

import app.trip2.TripManager;

import app.remote.MiteNoApi;

import app.callbacks.Outcome;

import app.settings.vehicles.ActivateSubscriptionCoroutinesExtensionsKt;

import user.current.CurrentUserResolver;

import app.user.User;

import app.vehicle2.VehicleDomain;

import ble.BLEDevice;

import sync.SwitchBondedVehicle;

// Drives the BLE connection, authentication and setup flow with vehicle dongles.
public class VehicleConnectionManager {
    /**
     * Created once during class initialisation and returned by getInstance, so the service lookups
     * in the field initialisers below also run at that point.
     */
    private static final VehicleConnectionManager instance = new VehicleConnectionManager();
    /**
     * The bonded vehicle, changed only through setBondedVehicle, which logs the old and new
     * values. authenticate sends its PIN, handleAuthenticated compares its ID with the one the
     * dongle reports, and onConnectionStateChanged writes the peripheral address into it.
     */
    private Vehicle2 currentVehicle;
    private final SessionManager sessionManager = SessionManager.getInstance();
    /**
     * Listener for an authentication or OBD-protocol request. notifyAuthResult clears it before
     * calling it, so each request is answered once; abortIfBusy calls it without clearing it.
     */
    private ConnectionListener authCallback;
    /**
     * Listener for the setup flow begun by initiateSetup; notifySetupResult calls it and then
     * clears it.
     */
    private ConnectionListener2 setupCallback;
    /**
     * Run in syncBusinessExpenses during setup; an exception from it fails the setup.
     */
    private final SyncLocalBusinessExpensesWithRemote expenseSyncer = ServiceLocator.getService(
            SyncLocalBusinessExpensesWithRemote.class);
    /**
     * Receives the dongle state that onConnectionStateChanged maps from each BleState.
     */
    private final DongleConnectionStateStorage analyticsTracker =
            ServiceLocator.getService(DongleConnectionStateStorage.class);

    /**
     * Holds the connection state, flow mode, setup status, subscribe mode and the pending ralleTra
     * record; nearly every step reads or updates it, so it is the shared state between the
     * callbacks.
     */
    private final DongleConnectionManager2 stateMachine =
            ServiceLocator.getService(DongleConnectionManager2.class);
    /**
     * Supplies the Bluetooth device for an address in connectToPeripheral; monitoring is started
     * for the subscribe and pair steps and stopped on their success, on their failure or on
     * disconnect.
     */
    private final BondStateMonitor bleController =
            ServiceLocator.getService(BondStateMonitor.class);
    /**
     * Passed with eventLogger to DongleStateHelper.updateBondedVehicleId once the authenticated
     * subscription succeeds.
     */
    private final GetCurrentUserUseCase dataStore =
            ServiceLocator.getService(GetCurrentUserUseCase.class);
    private final UpdateUserUseCase eventLogger =
            ServiceLocator.getService(UpdateUserUseCase.class);
    /**
     * Used to connect devices and cancel notifications, so it must be set before any connection
     * starts.
     */
    public Context context;
    /**
     * The selected connected device, or null when none is selected. setConnectedPeripheral sets it
     * and didDisconnectPeripheral closes and clears it; most dongle commands below read it without
     * a null check.
     */
    private BleDevice peripheral;
    /**
     * Bound to the main looper. BLE results are posted here, so the flow state is read and changed
     * in one place instead of on the thread that delivered the result.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Told onUnitsChanged each time connectToVehicles starts connecting to a non-empty list.
     */
    private final List<UnitChangeListener> vehicleListeners = new ArrayList<>();
    /**
     * Counts setup-auth retries. handleVersion and requestObdProtocol reset it to 0, and
     * retryAuthenticateForSetup resets it when it gives up.
     */
    private Integer attemptCount = 0;
    /**
     * Set by subscribeAndPair; onPaired cancels the open-app notification only when it is
     * non-null.
     */
    private String setupVehicleId = null;

    /**
     * The vehicle record being set up or authenticated. It is replaced by the record each
     * stateMachine.updateRalleTra call returns, read for PIN, config and IDs, and cleared in
     * completeSetup outside RESTORE mode.
     */
    public RalleTra ralleTra;
    /**
     * Last reported app firmware version, stored by requestVersionSuccess; handleVersion and
     * handleAuthenticated read it.
     */
    public FirmwareImage versionInfo;
    /**
     * Told the connection state at once in addStateListener and later through the handler in
     * onConnectionStateChanged; vehicleSetupRequired posts onReset to each one.
     */
    private final List<AutocalibrationListener> stateListeners = new ArrayList<>();
    /**
     * One callback shared by every subscribe call. setSubscribe records the subscribe mode just
     * before subscribing, and dispatchServicesDiscovered routes on that mode and then resets it to
     * NONE.
     */
    private final ConnectCallback servicesListener = this::dispatchServicesDiscovered;

    /**
     * This field, settingsStore and userStore are handed to the switchToVehicle extension when the
     * bonded vehicle changes.
     */
    private final OdometerLogRepository vehicleStore =
            ServiceLocator.getService(OdometerLogRepository.class);
    private final SwitchBondedVehicle settingsStore =
            ServiceLocator.getService(SwitchBondedVehicle.class);
    private final PushUserProfileToRemoteOrQueue userStore =
            ServiceLocator.getService(PushUserProfileToRemoteOrQueue.class);
    /**
     * Resolves the current user; several steps stop or skip work when it returns null.
     */
    private final CurrentUserResolver deviceInfoProvider =
            ServiceLocator.getService(CurrentUserResolver.class);

    /**
     * Addresses that handleScanResult skips in AUTHENTICATE and RESTORE mode. It stays null until
     * startAuthentication, restoreConnection or clearPeripherals creates it, and retryAfterBadPin
     * adds to it.
     */
    Set<String> vehicleIds;
    /**
     * Vehicle IDs already tried by handleSwitchByAddress, passed to the queries so they are
     * excluded. authenticateSuccess and clearPeripherals reset it.
     */
    Set<String> seenAddresses;
    /**
     * Every device whose connect reported success. Being a TreeSet, it iterates in sorted order,
     * which decides which device selectPeripheral and the disconnect fallback pick.
     */
    Set<BleDevice> connectedPeripherals = new TreeSet<>();
    /**
     * Devices whose connect is still in flight, keyed by address. An entry blocks a second connect
     * to that address until onConnectResult removes it.
     */
    Map<String, BleDevice> peripheralsByAddress = new TreeMap<>();
    /**
     * Attached to each newly discovered peripheral and used for the bootloader version request.
     */
    Bootloader firmwareUpdater = Bootloader.getInstance();
    /**
     * Attached to the peripheral after discovery; its connection flag goes true on
     * CONNECTED_TO_APP and false on disconnect.
     */
    public DeviceController serviceConnector = new DeviceController();
    public AutocalibrationController hostAdapter = new AutocalibrationController();
    public AutocalibrationRequest subscriptionManager = new AutocalibrationRequest();
    /**
     * Each timer guards one step and, when it fires, calls that step's failure method.
     * didDisconnectPeripheral cancels all of them except authPinTimer, which finishAuthentication
     * cancels.
     */
    CallbackTimer versionTimer;
    CallbackTimer authPinTimer;
    CallbackTimer setupAuthTimer;
    CallbackTimer configTimer;
    CallbackTimer assignIdTimer;
    CallbackTimer pairingTimer;
    CallbackTimer authenticateTimer;
    CallbackTimer rtccTimer;
    CallbackTimer subscribeTimer;
    CallbackTimer discoveryTimer;
    /**
     * Registers this object with stateMachine, then sets state IDLE and mode NORMAL before any
     * timer exists.
     */
    public VehicleConnectionManager() {
        stateMachine.initObservers(this);
        stateMachine.updateConnectionState(BleState.IDLE);
        stateMachine.updateDeviceMode(FlowStage.NORMAL);
        versionTimer = new CallbackTimer();
        authPinTimer = new CallbackTimer();
        setupAuthTimer = new CallbackTimer();
        configTimer = new CallbackTimer();
        assignIdTimer = new CallbackTimer();
        pairingTimer = new CallbackTimer();
        authenticateTimer = new CallbackTimer();
        rtccTimer = new CallbackTimer();
        subscribeTimer = new CallbackTimer();
        discoveryTimer = new CallbackTimer();
    }

    /**
     * Returns true when BLE is unavailable, after handing any waiting auth listener a failure with
     * the current setup status. That call is made directly on the caller's thread, and the
     * listener is not cleared.
     */
    private boolean abortIfBusy(){
        if (stateMachine.isBLEUnavailable()) {
            if (authCallback != null) {
                authCallback.onConnectionChanged(false,null, stateMachine.getSetupStatus());
            }
            return true;
        }
        return false;
    }

    /**
     * Same discovery handling as onUnauthenticatedServices; it is reached when
     * subscribeUnauthenticated chose the workaround subscribe in NORMAL mode.
     */
    private void onUnauthenticatedWorkaroundServices(ServiceDiscoveryResult result) {
        timber.log.Timber.d("subscribeWorkaround CB");
        LogReporter.getInstance().post(LogEntry.forAndroid("subscribeWorkaround","info","DCM"));
        if (result == ServiceDiscoveryResult.ERROR || peripheral == null) {
            timber.log.Timber.d("DCM - Failed to discover services");
            onSubscribeUnauthenticatedFailed(); return;
        }
        // Cancelled first so the discovery timeout cannot report a failure after this success.
        discoveryTimer.cancel();
        peripheral.startPollingAsync();
        // Any earlier bootloader work is cancelled before the updater is bound to the new
        // peripheral.
        firmwareUpdater.cancel();
        firmwareUpdater.attach(peripheral);
        serviceConnector.attachChannels(peripheral);
        subscriptionManager.attach(peripheral);
        // The version check starts 200 ms later on the handler.
        scheduleVersionRequest();
    }

    // Retries authentication for setup a few times before giving up.
    private void retryAuthenticateForSetup() {
        // Worked example: the first attempt runs with the count at 0; each timeout raises it (0 to
        // 1 and on to 4) and retries, and the fifth timeout sees 4, which is above 3, so it resets
        // and gives up, for five attempts in all.
        if (attemptCount.intValue() > 3) {
            attemptCount = 0;
            authenticateForSetupTimeout();
        } else {
            attemptCount = attemptCount.intValue() + 1;
            authenticateForSetup();
        }
    }

    /**
     * Runs via the handler. ralleTra must be set because its PIN is read without a null
     * check. With no peripheral nothing is sent, and only the setup-auth timer can end the
     * attempt.
     */
    private void sendSetupPin() {
        // Read into a local once so the null check and the call use the same reference.
        BleDevice peripheral = this.peripheral;
        if (peripheral != null) {
            peripheral.authenticateForSetup(ralleTra.getPin());
        }
    }

    /**
     * The reported protocol is stored on ralleTra in every mode. AUTHENTICATE then reports
     * success to the auth listener, FOTA starts the update, and other modes stop after storing.
     */
    private void handleSetupAuthenticated(String protocol, StatusPacket status) {
        // Assigned back, like the other updateRalleTra calls, so later steps read the returned
        // record.
        ralleTra = stateMachine.updateRalleTraPeripheralUUID(ralleTra, protocol);
        FlowStage mode = stateMachine.getDeviceMode();
        if (mode == FlowStage.AUTHENTICATE) {
            finishAuthentication(true, status, null);
        } else if (mode == FlowStage.FOTA) {
            FirmwareUpdater.getInstance().onDongleConnected();
        }
    }

    /**
     * Stores the log with the latest timestamp; a vehicle with no logs stores nothing.
     */
    private void saveLatestOdometerLog(Vehicle2 vehicle) {
        if (vehicle.getOdometerLogs().size() > 0) {
            RealmRepository.getInstance().storeOdometerLog(
                    vehicle.getOdometerLogs().sort("timestamp").last());
        }
    }

    /**
     * currentVehicle must be set, because its ID is read before any null check. A matching ID
     * completes normal authentication, and any other ID switches to the vehicle the dongle
     * reports.
     */
    private void handleAuthenticated(String vehicleId, String details) {
        User user = deviceInfoProvider.resolveUser();
        if (vehicleId.equals(currentVehicle.getVehicleId())) {
            FlowStage mode = stateMachine.getDeviceMode();
            authenticateTimer.cancel();
            // The firmware version is saved only with a signed-in user, outside AUTHENTICATE and
            // FOTA, and when requestVersionSuccess has stored a version.
            if (user != null && mode != FlowStage.AUTHENTICATE && mode != FlowStage.FOTA) {
                FirmwareImage firmware = versionInfo;
                if (firmware != null && firmware.version != null) {
                    Vehicle2 vehicle = currentVehicle;
                    if (vehicle != null) {
                        timber.log.Timber.d("DCM - authenticateSuccess, requestVersionSuccess, mode: %s, vehicleId: %s, vehicleName: %s, firmwareVersion: %s",
                                mode, vehicle.getVehicleId(), vehicle.getDisplayName(), versionInfo.version);
                        // setFirmwareVersion runs between beginTransaction and commitTransaction
                        // on the repository's realm.
                        RealmRepository.getInstance().realm.beginTransaction();
                        vehicle.setFirmwareVersion(versionInfo.version);
                        RealmRepository.getInstance().realm.commitTransaction();
                        timber.log.Timber.d("DCM - authenticateSuccess, requestVersionSuccess, mode %s - beginTransaction", mode);
                    }
                }
            }
            // The authentication details are kept only for NORMAL and RESTORE connections.
            if (mode == FlowStage.NORMAL || mode == FlowStage.RESTORE) {
                LocalVehicleStore.getInstance().saveAuthentication(vehicleId, details);
            }
            NotificationHelper.cancelOpenAppToConnectNotification(context);
            // The next step is the clock sync; its success leads to subscribeNormally.
            syncRtcc();
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("authenticateSuccess - unexpected vehicle ID: " + vehicleId, "info", "DCM"));
            if (user != null) {
                // switchToVehicle calls authenticate again through onVehicleSwitched; a null query
                // result leads to vehicleSetupRequired instead.
                switchToVehicle(VehicleQueries.findByVehicleId(vehicleId, user.getId()));
            }
        }
    }

    /**
     * The mode is set before scanning, so handleScanResult applies the AUTHENTICATE rules. The
     * fresh skip set means no address is excluded at first.
     */
    private void startAuthentication(RalleTra vehicle, ConnectionListener listener) {
        LogReporter.getInstance().post(LogEntry.forAndroid("authenticateWithVehicle", "info", "DCM"));
        ralleTra = vehicle;
        stateMachine.updateDeviceMode(FlowStage.AUTHENTICATE);
        authCallback = listener;
        vehicleIds = new TreeSet<>();
        scanForDevices();
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback passed to the switchToVehicle extension.
     */
    private Unit onVehicleSwitched() {
        authenticate();
        return Unit.INSTANCE;
    }

    /**
     * Tries vehicles in turn. With vehicle A bonded and dongle address X, A is added to the tried
     * set, the first query looks for the user's vehicle on X other than A, and the second query
     * takes any other vehicle of the user. Each switch authenticates again; on another failure the
     * new vehicle is added too, until one succeeds or both queries return null and
     * vehicleSetupRequired runs.
     */
    private void handleSwitchByAddress(String address) {
        User user = deviceInfoProvider.resolveUser();
        if (seenAddresses == null) {
            seenAddresses = new TreeSet<>();
        }
        Vehicle2 vehicle = currentVehicle;
        if (vehicle != null) {
            seenAddresses.add(vehicle.getVehicleId());
        }
        Vehicle2 match;
        if (user != null) {
            match = VehicleQueries.findByPeripheralAndVehicles(address, user.getId(), seenAddresses.toArray(new String[0]));
        } else {
            match = null;
        }
        // With no user both queries are skipped, so null goes to switchToVehicle.
        switchToVehicle(match == null && user != null
                ? VehicleQueries.findByUserAndVehicles(user.getId(), seenAddresses.toArray(new String[0]))
                : match);
    }

    /**
     * Runs on the handler, after the device's connect callback.
     */
    private void onConnectResult(boolean connected, BleDevice device, Vehicle2 vehicle) {
        timber.log.Timber.d("connectPeripheral isConnected %s", connected);
        // The pending entry is removed on both outcomes, so the address can be connected again.
        // The key here is the device's Bluetooth address, which must equal the scan UUID that
        // connectPeripheral stored.
        peripheralsByAddress.remove(device.connection.getDevice().getAddress());
        if (connected) {
            didConnectPeripheral(device, vehicle);
        } else {
            didDisconnectPeripheral(device);
        }
    }

    /**
     * Posted by onSetupServices, so it runs after pair has been called.
     */
    private void onPaired() {
        if (setupVehicleId != null) {
            NotificationHelper.cancelOpenAppToConnectNotification(context);
        }
        stateMachine.setSetupStatus(PairingStatus.PAIRING);
    }

    /**
     * Only result 0 hands over to the firmware updater; any other code is just logged.
     */
    private static void onBootloaderStarted(int result, Map data) {
        if (result == 0) {
            FirmwareUpdater.getInstance().onDongleConnected();
        } else {
            timber.log.Timber.d("Firmware Recovery Start Bootloader Fail");
        }
    }

    /**
     * Branches first on mode and then on the result code. A result of 0 carries the version under
     * "version", and a major version 2 image hands over to the firmware updater, while other
     * versions continue to the app version request. In FIRMWARE_RECOVERY, only 0 with major
     * version 2 does anything, and it starts the bootloader. Codes not listed are ignored.
     */
    private void onBootloaderVersion(int result, Map data) {
        FlowStage mode = stateMachine.getDeviceMode();
        if (mode == FlowStage.FOTA) {
            if (result == 0) {
                String version = (String) data.get("version");
                FirmwareImage firmware = new FirmwareImage();
                firmware.version = version;
                if (firmware.isMajorVersion2()) {
                    FirmwareUpdater.getInstance().onDongleConnected();
                } else {
                    requestVersion();
                }
            } else if (result == 2) {
                timber.log.Timber.d("DCM - requestBootloaderVersion - fota fail");
            } else if (result == -1) {
                requestVersion();
            }
        } else if (mode == FlowStage.FIRMWARE_RECOVERY) {
            if (result == 0) {
                String version = (String) data.get("version");
                FirmwareImage firmware = new FirmwareImage();
                firmware.version = version;
                if (firmware.isMajorVersion2()) {
                    Bootloader.getInstance().startBootloader((code, values) -> onBootloaderStarted(code, values));
                }
            } else {
                timber.log.Timber.d("Firmware Recovery Failure");
            }
        } else if (result == 0) {
            String version = (String) data.get("version");
            FirmwareImage firmware = new FirmwareImage();
            firmware.version = version;
            if (firmware.isMajorVersion2()) {
                FirmwareUpdater.getInstance().onDongleConnected();
            } else {
                requestVersion();
            }
        } else if (result == 2) {
            LogReporter.getInstance().post(LogEntry.forAndroid("requestBootloaderVersion Failure", "info", "DCM"));
            // Outside AUTHENTICATE and RESTORE, the connection is dropped after one second. Those
            // two modes instead answer the listener with AUTH_FAILED_SDLC_VERSION.
            if (mode != FlowStage.AUTHENTICATE && mode != FlowStage.RESTORE) {
                handler.postDelayed(this::disconnectAfterBootloaderFailure, 1000L);
            } else {
                finishAuthentication(false, null, PairingStatus.AUTH_FAILED_SDLC_VERSION);
            }
        } else if (result == -1) {
            requestVersion();
        }
    }

    /**
     * No timer guards this request; the flow moves on only when the updater calls back.
     */
    private void requestBootloaderVersion() {
        LogReporter.getInstance().post(LogEntry.forAndroid("requestBootloaderVersion", "info", "DCM"));
        timber.log.Timber.d("DCM - requestBootloaderVersion");
        stateMachine.setSetupStatus(PairingStatus.REQ_VERSION);
        firmwareUpdater.requestVersion((result, data) -> onBootloaderVersion(result, data));
    }

    /**
     * The discovery timer covers both subscribe variants. NORMAL mode uses the workaround
     * subscribe, and every other mode uses the plain unauthenticated one.
     */
    private void subscribeUnauthenticated() {
        discoveryTimer.start(10000L, this::onDiscoveryTimeout);
        if (stateMachine.getDeviceMode() == FlowStage.NORMAL) {
            timber.log.Timber.d("subscribeWorkaround");
            scheduleSubscribe(AuthMode.UNAUTHENTICATED_WORKAROUND);
        } else {
            timber.log.Timber.d("subscribeUnauthenticated");
            scheduleSubscribe(AuthMode.UNAUTHENTICATED);
        }
    }

    /**
     * Runs on the main handler after requestVersionSuccess. AUTHENTICATE and FOTA go through
     * PIN-based setup auth with a fresh retry count; other modes use the stored auth key.
     * Exceptions, such as from a missing ralleTra, are only logged, and no listener is told.
     */
    private void handleVersion() {
        FlowStage mode = stateMachine.getDeviceMode();
        try {
            if (mode == FlowStage.AUTHENTICATE) {
                timber.log.Timber.d("DCM - requestVersionSuccess, mode: %s, vehicleId: %s, vehicleName: %s, firmwareVersion: %s",
                        mode, ralleTra.getVehicleId(), ralleTra.getDisplayName(), versionInfo.version);
                // The reported version is merged into ralleTra before the PIN is sent.
                ralleTra = stateMachine.updateRalleTraFirmware(ralleTra, versionInfo.version);
                stateMachine.setSetupStatus(PairingStatus.AUTHENTICATING);
                attemptCount = 0;
                authenticateForSetup();
            } else if (mode == FlowStage.FOTA) {
                stateMachine.setSetupStatus(PairingStatus.AUTHENTICATING);
                attemptCount = 0;
                authenticateForSetup();
            } else {
                authenticate();
            }
        } catch (Exception e) {
            ErrorLogger.logError("requestVersionSuccessException", e);
        }
    }

    /**
     * Cancelled here too because this method is also the discovery timeout's target. AUTHENTICATE
     * and RESTORE answer the listener with a failure; other modes disconnect after one second.
     */
    private void onSubscribeUnauthenticatedFailed() {
        timber.log.Timber.d("subscribeUnauthenticatedFailed");
        discoveryTimer.cancel();
        FlowStage mode = stateMachine.getDeviceMode();
        if (mode != FlowStage.AUTHENTICATE && mode != FlowStage.RESTORE) {
            handler.postDelayed(this::disconnectAfterDiscoveryFailure, 1000L);
        } else {
            finishAuthentication(false, null, null);
        }
    }

    /**
     * Reached only through finishAuthentication, which posts it to the handler.
     */
    private void notifyAuthResult(boolean success, StatusPacket status, PairingStatus failure) {
        ConnectionListener listener = authCallback;
        if (listener != null) {
            // Cleared first: a listener may start the next request (the setup's OBD poll), which sets its own.
            authCallback = null;
            listener.onConnectionChanged(success, status, failure);
        }
    }

    /**
     * Unlike notifyAuthResult, the field is cleared after the call, so a listener stored during
     * the call, for example by initiateSetup, is cleared as well.
     */
    private void notifySetupResult(boolean success) {
        ConnectionListener2 listener = setupCallback;
        if (listener != null) {
            listener.onConnected(success);
            setupCallback = null;
        }
    }

    /**
     * On success the pending record is stored as a vehicle. Expense sync then starts vehicle ID
     * assignment, after which the newest odometer log is saved and the subscription is activated.
     * A null stored vehicle or a failed save ends the setup with false.
     */
    private void onVehicleSaved(Outcome outcome) {
        if (outcome == Outcome.Success) {
            LogReporter.getInstance().post(LogEntry.forAndroid("save vehicle success", "info", "DCM"));
            Vehicle2 vehicle = stateMachine.saveRalleTraAsVehicle(ralleTra);
            if (vehicle == null) {
                finishSetup(false);
                return;
            }
            syncBusinessExpenses();
            saveLatestOdometerLog(vehicle);
            activateSubscription();
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("save vehicle failed", "info", "DCM"));
            timber.log.Timber.d("DCM - error saving vehicle");
            finishSetup(false);
        }
    }

    /**
     * Posted ten seconds after a skipped scan result; it does nothing once a connection is active.
     */
    private void rescan() {
        if (stateMachine.isConnectionActive()) {
            return;
        }
        scanForDevices();
    }

    /**
     * Disconnects every connected and pending device, then replaces the collections and both skip
     * sets with new empty ones. BLE_OFF handling and resetToIdle rely on this.
     */
    private void clearPeripherals() {
        for (BleDevice device : connectedPeripherals) {
            device.disconnect();
        }
        connectedPeripherals = new TreeSet<>();
        for (BleDevice device : peripheralsByAddress.values()) {
            device.disconnect();
        }
        peripheralsByAddress = new TreeMap<>();
        vehicleIds = new TreeSet<>();
        seenAddresses = new TreeSet<>();
    }

    /**
     * Results are ignored while a connection is active. NORMAL and FIRMWARE_RECOVERY connect to
     * any result, and AUTHENTICATE and RESTORE connect unless the address is in vehicleIds,
     * otherwise scheduling a rescan ten seconds later. Each skipped result schedules its own
     * rescan, and SETUP and any other mode ignore the result.
     */
    private void handleScanResult(BLEDevice result) {
        if (stateMachine.isConnectionActive()) {
            return;
        }
        FlowStage mode = stateMachine.getDeviceMode();
        if (mode != FlowStage.AUTHENTICATE && mode != FlowStage.RESTORE) {
            if (mode != FlowStage.SETUP) {
                if (mode == FlowStage.NORMAL) {
                    connectToScanResult(result);
                } else if (mode == FlowStage.FIRMWARE_RECOVERY) {
                    connectToScanResult(result);
                }
            }
        } else if (!vehicleIds.contains(result.getPeripheralUUID())) {
            connectToScanResult(result);
        } else {
            handler.postDelayed(this::rescan, 10000L);
        }
    }

    /**
     * Scan results may arrive off the main thread, so handling is posted to the handler.
     */
    private void onScanResult(BLEDevice result) {
        timber.log.Timber.d("DCM - scanForDevices result %s", result);
        handler.post(() -> handleScanResult(result));
    }

    /**
     * The pending entry goes in before connect, so a repeated scan result for the same address is
     * refused by connectToPeripheral.
     */
    private void connectPeripheral(BleDevice device, Vehicle2 vehicle, String address) {
        peripheralsByAddress.put(address, device);
        device.connect(context, true, connected -> onConnectStateChanged(device, vehicle, connected));
    }

    /**
     * No vehicle is bonded when the pending ralleTra owns this address outside NORMAL and RESTORE.
     * Otherwise, with user settings present, the user's vehicle stored for this address is looked
     * up, and resolveUser must then be non-null.
     */
    private void connectToScanResult(BLEDevice result) {
        String address = result.getPeripheralUUID();
        FlowStage mode = stateMachine.getDeviceMode();
        RalleTra pending = ralleTra;
        if (pending != null && pending.getPeripheralUUID() != null && mode != FlowStage.NORMAL && mode != FlowStage.RESTORE
                && ralleTra.getPeripheralUUID().equals(address)) {
            connectToPeripheral(result, null);
        } else if (SessionManager.getInstance().getUserSettings() != null) {
            connectToPeripheral(result, VehicleQueries.findByPeripheral(address, deviceInfoProvider.resolveUser().getId()));
        } else {
            connectToPeripheral(result, null);
        }
    }

    /**
     * The 15 s config timer starts before the write. ralleTra and peripheral must both be
     * set.
     */
    private void sendVehicleConfig() {
        // The timer is started before any field is read, so a failure building the config still
        // ends in onConfigTimeout.
        configTimer.start(15000L, this::onConfigTimeout);
        stateMachine.setSetupStatus(PairingStatus.CONFIG);
        ConfigData config = new ConfigData();
        config.version = ProtocolConverter.convert(ralleTra.getObdProtocol());
        config.speedLimit = ralleTra.getFuelType() != null ? VehicleData.getFuelTypeCode(ralleTra.getFuelType()) : 0;
        config.rpmLimit = 0;
        // Integer arithmetic: an engine capacity of 1600 gives 1600 * 4096 / 1000 = 6553, plus
        // 4096 = 10649; a null capacity gives 0.
        config.maxRpm = ralleTra.getEngineCapacity() != null
                ? ralleTra.getEngineCapacity().intValue() * 4096 / 1000 + 4096 : 0;
        config.idleRpm = ralleTra.getFuelConsumptionEstimation() != null ? ralleTra.getFuelConsumptionEstimation() : 0;
        config.totalTime = 0;
        // A null multiplier is sent as 0; vehicleConfigSuccess applies the same 0 rule.
        config.units = ralleTra.getFuelTrimMultiplier() != null ? ralleTra.getFuelTrimMultiplier().intValue() : 0;
        peripheral.sendConfig(config);
    }

    /**
     * Connects only with a signed-in session, BLE available, no active connection and no connect
     * pending for the address. Status and state change to connecting before the connect is issued.
     */
    private void connectToPeripheral(BLEDevice result, Vehicle2 vehicle) {
        if (sessionManager.currentSession() == null) {
            return;
        }
        if (abortIfBusy()) {
            return;
        }
        String address = result.getPeripheralUUID();
        timber.log.Timber.d("connectToPeripheral: state = %s , uuid = %s isSignedOut = %s",
                stateMachine.getConnectionState(), address, sessionManager.currentSession() == null);
        if (!stateMachine.isConnectionActive() && !peripheralsByAddress.containsKey(address)) {
            timber.log.Timber.d("connectToPeripheral - connecting: threadId = %d", android.os.Process.myTid());
            stateMachine.setSetupStatus(PairingStatus.BLE_CONNECTING);
            stateMachine.updateConnectionState(BleState.CONNECTING);
            connectPeripheral(new BleDevice(bleController.getDevice(result.getPeripheralUUID())), vehicle, address);
            return;
        }
        timber.log.Timber.d("connectToPeripheral: abort connecting");
    }

    /**
     * The mode is stored before subscribing, so dispatchServicesDiscovered can tell which step the
     * discovery result belongs to.
     */
    private void setSubscribe(AuthMode mode) {
        if (peripheral == null) {
            timber.log.Timber.d("setSubscribe - %s failed, peripheral is null", mode);
            return;
        }
        timber.log.Timber.d("setSubscribe - %s", mode);
        stateMachine.setSubscribeMode(mode);
        switch (stateMachine.getSubscribeMode()) {
            case AUTHENTICATE:
                peripheral.subscribeAuthenticated(servicesListener);
                break;
            // Same subscribe call as AUTHENTICATE; only the dispatch of the result differs.
            case AUTHENTICATE_FOR_SETUP:
                peripheral.subscribeAuthenticated(servicesListener);
                break;
            case UNAUTHENTICATED:
                peripheral.subscribeUnauthenticated(servicesListener);
                break;
            case UNAUTHENTICATED_WORKAROUND:
                peripheral.subscribeWorkaround(servicesListener);
                break;
            default:
                LogReporter.getInstance().post(LogEntry.forAndroid("OnServicesDiscoveredListener", "info", "SubscribeMode None"));
                break;
        }
    }

    /**
     * A vehicle found for the address becomes the bonded one. The selection changes only when none
     * is selected or the selected device itself reconnects, so an extra device stays in the set as
     * a fallback.
     */
    private void didConnectPeripheral(BleDevice device, Vehicle2 vehicle) {
        if (device == null) {
            return;
        }
        if (vehicle != null) {
            setBondedVehicle(vehicle, "didConnectPeripheral");
        }
        connectedPeripherals.add(device);
        BleDevice peripheral = this.peripheral;
        if (peripheral == null || peripheral.equals(device)) {
            setConnectedPeripheral(selectPeripheral(connectedPeripherals.toArray(new BleDevice[0]), device));
        }
    }

    /**
     * Only the selected device triggers teardown; any other device is just removed from the set.
     */
    private void didDisconnectPeripheral(BleDevice device) {
        if (device == null) {
            return;
        }
        connectedPeripherals.remove(device);
        if (device.equals(peripheral)) {
            timber.log.Timber.d("DCM - Disconnected: threadId = %d", android.os.Process.myTid());
            FirmwareUpdater.getInstance().cancelUpdate();
            hostAdapter.stop();
            subscriptionManager.resetAndCancel();
            NotificationHelper.cancelOpenAppToConnectNotification(context);
            stateMachine.setSetupStatus(PairingStatus.DISCONNECT);
            DeviceController serviceConnector = this.serviceConnector;
            if (serviceConnector != null) {
                serviceConnector.setConnectionState(false);
            }
            // This is the field, closed before it is set to null below.
            peripheral.close();
            versionTimer.cancel();
            setupAuthTimer.cancel();
            configTimer.cancel();
            assignIdTimer.cancel();
            pairingTimer.cancel();
            authenticateTimer.cancel();
            rtccTimer.cancel();
            subscribeTimer.cancel();
            discoveryTimer.cancel();
            // With every timer cancelled, no late timeout can act on the closed connection.
            this.bleController.stopMonitoring();
            stateMachine.updateConnectionState(BleState.IDLE);
            peripheral = null;
            FlowStage mode = stateMachine.getDeviceMode();
            timber.log.Timber.d("DCM - Disconnected: mode = %s", mode);
            User user = deviceInfoProvider.resolveUser();
            if (user == null) {
                return;
            }
            // RESTORE calls restoreConnection again, which now finds no peripheral, bonds the
            // user's current vehicle and scans. SETUP fails the setup, NORMAL and FOTA fall back,
            // and other modes stop here.
            if (mode == FlowStage.RESTORE) {
                restoreConnection();
            } else if (mode != FlowStage.NORMAL && mode != FlowStage.FOTA) {
                if (mode == FlowStage.SETUP) {
                    finishSetup(false);
                }
            } else {
                timber.log.Timber.d("DCM - didFailToConnectPeripheral: peripheral = %s", device.connection);
                // The fallback takes the first remaining device in sorted order, or else tries
                // every vehicle of the user.
                if (connectedPeripherals.size() > 0) {
                    timber.log.Timber.d("connectedPeripherals.size() %s", connectedPeripherals.size());
                    setConnectedPeripheral(connectedPeripherals.toArray(new BleDevice[0])[0]);
                } else {
                    try {
                        timber.log.Timber.d("connectedPeripherals.size() is 0, try connectToVehicles");
                        connectToVehicles(VehicleQueries.findAllForUser(user.getId()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Merges the config status into ralleTra before it is sent to the server.
     */
    private void saveVehicle(StatusPacket status) {
        ralleTra = stateMachine.updateRalleTraConfig(ralleTra, status, null);
        // Its result arrives in onVehicleSaved.
        saveVehicleWithOdometerLogToServer();
    }

    // Prefers the peripheral that matches the address of the vehicle being set up.
    private BleDevice selectPeripheral(BleDevice[] devices, BleDevice selected) {
        // When several devices match, the last one in TreeSet order wins; with no match the passed
        // device is returned. Mode and ralleTra are re-read on each pass.
        for (BleDevice candidate : devices) {
            String address = candidate.connection.getDevice().getAddress();
            FlowStage mode = stateMachine.getDeviceMode();
            RalleTra pending = ralleTra;
            if (pending != null && pending.getPeripheralUUID() != null && mode != FlowStage.NORMAL && mode != FlowStage.RESTORE
                    && ralleTra.getPeripheralUUID().equals(address)) {
                selected = candidate;
            }
        }
        return selected;
    }

    /**
     * A null argument is ignored; otherwise state moves to CONNECTED and unauthenticated discovery
     * begins.
     */
    private void setConnectedPeripheral(BleDevice peripheral) {
        if (peripheral != null) {
            this.peripheral = peripheral;
            timber.log.Timber.d("connectToPeripheral - connected: threadId = %d", android.os.Process.myTid());
            LogReporter.getInstance().post(LogEntry.forAndroid("connectToPeripheral - connected", "info", "DCM"));
            stateMachine.updateConnectionState(BleState.CONNECTED);
            subscribeUnauthenticated();
        }
    }

    /**
     * The discovery result is not checked; subscribeNormallySuccess runs for any result.
     */
    private void onAuthenticatedServices(ServiceDiscoveryResult result) {
        timber.log.Timber.d("subscribeNormally CB");
        subscribeNormallySuccess();
    }

    /**
     * Acts only in SETUP mode, and the result is not checked. pair is called at once, while
     * onPaired is posted to the handler, and the pairing timer stays running until
     * subscribeAndPairSuccess or subscribeAndPairFailed.
     */
    private void onSetupServices(ServiceDiscoveryResult result) {
        timber.log.Timber.d("subscribeAuthenticated Setup CB");
        if (stateMachine.getDeviceMode() == FlowStage.SETUP) {
            LogReporter.getInstance().post(LogEntry.forAndroid("subscribeAuthenticated success", "info", "DCM"));
            handler.post(this::onPaired);
            peripheral.pair();
        }
    }

    private void onUnauthenticatedServices(ServiceDiscoveryResult result) {
        timber.log.Timber.d("subscribeUnauthenticated CB");
        LogReporter.getInstance().post(LogEntry.forAndroid("subscribeUnauthenticated", "info", "DCM"));
        // An ERROR result, or a peripheral cleared by a disconnect meanwhile, goes to the failure
        // path.
        if (result != ServiceDiscoveryResult.ERROR && peripheral != null) {
            discoveryTimer.cancel();
            peripheral.startPollingAsync();
            firmwareUpdater.cancel();
            firmwareUpdater.attach(peripheral);
            serviceConnector.attachChannels(peripheral);
            subscriptionManager.attach(peripheral);
            scheduleVersionRequest();
        } else {
            timber.log.Timber.d("DCM - Failed to discover services");
            onSubscribeUnauthenticatedFailed();
        }
    }

    /**
     * peripheral must be set. The answer comes through requestVersionSuccess or
     * requestVersionFailed, and the 10 s timer calls the latter.
     */
    private void requestVersion() {
        LogReporter.getInstance().post(LogEntry.forAndroid("requestVersion", "info", "DCM"));
        timber.log.Timber.d("DCM - requestVersion");
        versionTimer.start(10000L, this::onVersionTimeout);
        peripheral.requestVersion();
    }

    public void requestVersionFailed() {
        LogReporter.getInstance().post(LogEntry.forAndroid("requestVersionFailed", "info", "DCM"));
        versionTimer.cancel();
        // AUTHENTICATE answers the listener. Any other mode disconnects after one second; in
        // RESTORE the disconnect handling then starts a new restore attempt.
        if (stateMachine.getDeviceMode() == FlowStage.AUTHENTICATE) {
            finishAuthentication(false, null, null);
        } else {
            handler.postDelayed(this::disconnectAfterVersionFailure, 1000L);
        }
    }

    /**
     * Needs a connected peripheral and a ralleTra. The mode is set to SETUP before the config is
     * sent 200 ms later.
     */
    public void initiateSetup(ConnectionListener2 listener) {
        LogReporter.getInstance().post(LogEntry.forAndroid("initiateSetup", "info", "DCM"));
        stateMachine.updateDeviceMode(FlowStage.SETUP);
        setupCallback = listener;
        sendVehicleConfigData();
    }

    public void requestVersionSuccess(String version) {
        LogReporter.getInstance().post(LogEntry.forAndroid("requestVersionSuccess", "info", "DCM"));
        versionTimer.cancel();
        (versionInfo = new FirmwareImage()).version = version;
        handler.post(this::handleVersion);
    }

    /**
     * Acts only in AUTHENTICATE or RESTORE and sets the mode to NONE, so a later timeout or
     * failure after a result does not answer the listener twice.
     */
    public void finishAuthentication(boolean success, StatusPacket status, PairingStatus failure) {
        FlowStage mode = stateMachine.getDeviceMode();
        if (mode == FlowStage.AUTHENTICATE || mode == FlowStage.RESTORE) {
            stateMachine.updateDeviceMode(FlowStage.NONE);
            CallbackTimer timer = authPinTimer;
            if (timer != null) {
                timer.cancel();
            }
            handler.post(() -> notifyAuthResult(success, status, failure));
        }
    }

    /**
     * Same guard as finishAuthentication, for SETUP: the first result wins and later calls are
     * ignored.
     */
    public void finishSetup(boolean success) {
        if (stateMachine.getDeviceMode() == FlowStage.SETUP) {
            stateMachine.updateDeviceMode(FlowStage.NONE);
            handler.post(() -> notifySetupResult(success));
        }
    }

    /**
     * Writes a one-byte payload; nothing is sent when no peripheral is selected.
     */
    public void resetCalibration() {
        BleDevice peripheral = this.peripheral;
        if (peripheral != null) {
            peripheral.write(new byte[]{1}, BlePeripheral.MessageType.CalibrationReset);
        }
    }

    /**
     * When connected, only disconnects; didDisconnectPeripheral sees RESTORE and calls back here
     * with no peripheral, which bonds the current user vehicle, resets the skip set and scans. An
     * IllegalArgumentException on that path is printed and no scan starts.
     */
    public void restoreConnection() {
        timber.log.Timber.d("restoreConnection");
        stateMachine.updateDeviceMode(FlowStage.RESTORE);
        BlePeripheral peripheral = this.peripheral;
        if (peripheral != null) {
            peripheral.disconnect();
        } else {
            try {
                setBondedVehicle(VehicleExtensionsKt.getCurrentUserVehicle(deviceInfoProvider), "restoreConnection");
                vehicleIds = new TreeSet<>();
                scanForDevices();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ralleTra must be set. The odometer log is converted only when present, and the server answer
     * goes to onVehicleSaved.
     */
    public void saveVehicleWithOdometerLogToServer() {
        LogReporter.getInstance().post(LogEntry.forAndroid("saveVehicleWithOdometerLogToServer", "info", "DCM"));
        stateMachine.setSetupStatus(PairingStatus.SAVE_VEHICLE);
        DeviceReading odometerLog = ralleTra.getOdometerLog() != null
                ? OdometerLogExtensionsKt.toRealmOdometerLog(ralleTra.getOdometerLog()) : null;
        VehicleDomain request = stateMachine.ralleTraAsVehicleDomain(ralleTra);
        MiteNoApi.getInstance().updateVehicleWithLog(request, odometerLog, this::onVehicleSaved);
    }

    /**
     * Silently does nothing when signed out or when abortIfBusy reports BLE unavailable. Each
     * result then arrives through onScanResult.
     */
    public void scanForDevices() {
        if (sessionManager.currentSession() == null) {
            return;
        }
        if (abortIfBusy()) {
            return;
        }
        LogReporter.getInstance().post(LogEntry.forAndroid("scanForDevices", "info", "DCM"));
        timber.log.Timber.d("DCM - scanForDevices");
        stateMachine.updateConnectionState(BleState.SCANNING);
        stateMachine.setSetupStatus(PairingStatus.SCANNING);
        stateMachine.scanForPeripherals(this::onScanResult);
    }

    public void sendVehicleConfigData() {
        LogReporter.getInstance().post(LogEntry.forAndroid("sendVehicleConfigData", "info", "DCM"));
        // Delayed by 200 ms, and run on the main thread.
        handler.postDelayed(this::sendVehicleConfig, 200L);
    }

    public void setBondedVehicle(Vehicle2 vehicle, String reason) {
        logBondedVehicleChange(reason, currentVehicle, vehicle);
        currentVehicle = vehicle;
    }

    /**
     * ralleTra must be set. A vehicle with no adapter serial number skips activation and the setup
     * carries on; an exception from activation fails the setup.
     */
    public void activateSubscription() {
        LogReporter.getInstance().post(LogEntry.forAndroid("activateSubscription", "info", "DCM"));
        if (ralleTra.getAdapterSerialNumber() != null) {
            try {
                ActivateSubscriptionCoroutinesExtensionsKt.activateSubscription(
                        ralleTra.getVehicleId(), ralleTra.getAdapterSerialNumber());
                LogReporter.getInstance().post(LogEntry.forAndroid("activateSubscription success", "info", "DCM"));
            } catch (Exception e) {
                ErrorLogger.logError("activateSubscription", e);
                finishSetup(false);
            }
        } else {
            LogReporter.getInstance().post(LogEntry.forAndroid("activateSubscription skipped - no adapterSerialNumber", "info", "DCM"));
        }
    }

    /** The connection state now, as state listeners are told it. */
    public BleState getConnectionState() {
        return stateMachine.getConnectionState();
    }

    /**
     * The listener is told the current state right away on the calling thread; later changes are
     * posted to it.
     */
    public void addStateListener(AutocalibrationListener listener) {
        stateListeners.add(listener);
        listener.onStateChanged(stateMachine.getConnectionState());
    }

    /**
     * Only the CONNECTED state starts the update at once. In any other state the recorded mode
     * makes handleSetupAuthenticated or onBootloaderVersion start it later.
     */
    public void startFota() {
        stateMachine.updateDeviceMode(FlowStage.FOTA);
        if (stateMachine.getConnectionState() == BleState.CONNECTED) {
            FirmwareUpdater.getInstance().onDongleConnected();
        }
    }

    /**
     * peripheral and ralleTra must be set. The 10 s timer ends in assignVehicleIdFailed.
     */
    public void assignVehicleId() {
        LogReporter.getInstance().post(LogEntry.forAndroid("assignVehicleId", "info", "DCM"));
        assignIdTimer.start(10000L, this::onAssignVehicleIdTimeout);
        stateMachine.setSetupStatus(PairingStatus.ASSIGN_VEHICLE_ID);
        peripheral.assignVehicleId(ralleTra.getVehicleId());
    }

    /**
     * The mode is set right after asking for a disconnect. The disconnect result is posted through
     * the handler, so didDisconnectPeripheral finds FIRMWARE_RECOVERY and does no fallback
     * reconnect, and handleScanResult connects to any result.
     */
    public void startFirmwareRecovery() {
        LogReporter.getInstance().post(LogEntry.forAndroid("startFirmwareRecovery", "info", "DCM"));
        disconnect();
        stateMachine.updateDeviceMode(FlowStage.FIRMWARE_RECOVERY);
        scanForDevices();
    }

    public void assignVehicleIdFailed() {
        LogReporter.getInstance().post(LogEntry.forAndroid("assignVehicleIdFailed", "info", "DCM"));
        assignIdTimer.cancel();
        finishSetup(false);
    }

    /**
     * Bond monitoring starts with the 20 s pairing timer, and the authenticated setup subscribe
     * follows 200 ms later.
     */
    public void subscribeAndPair(String vehicleId) {
        LogReporter.getInstance().post(LogEntry.forAndroid("subscribeAndPair", "info", "DCM"));
        pairingTimer.start(20000L, this::subscribeAndPairFailed);
        timber.log.Timber.d("subscribeAuthenticated Setup");
        bleController.startMonitoring();
        setupVehicleId = vehicleId;
        scheduleSubscribe(AuthMode.AUTHENTICATE_FOR_SETUP);
    }

    /**
     * The dongle's vehicle ID becomes setupVehicleId for the pairing step.
     */
    public void assignVehicleIdSuccess(String vehicleId) {
        LogReporter.getInstance().post(LogEntry.forAndroid("assignVehicleIdSuccess", "info", "DCM"));
        assignIdTimer.cancel();
        subscribeAndPair(vehicleId);
    }

    public void subscribeAndPairFailed() {
        LogReporter.getInstance().post(LogEntry.forAndroid("subscribeAndPairFailed", "info", "DCM"));
        pairingTimer.cancel();
        bleController.stopMonitoring();
        finishSetup(false);
    }

    /**
     * A bonded vehicle with a non-empty PIN starts the 10 s timer and sends the PIN if a
     * peripheral is selected. Otherwise the search for another vehicle begins by the peripheral's
     * address, which then must be set.
     */
    public void authenticate() {
        LogReporter.getInstance().post(LogEntry.forAndroid("authenticate", "info", "DCM"));
        authenticateTimer.cancel();
        Vehicle2 vehicle = currentVehicle;
        if (vehicle != null && vehicle.getPin() != null && !currentVehicle.getPin().isEmpty()) {
            authenticateTimer.start(10000L, this::authenticateFailed);
            if (peripheral != null) {
                Vehicle2 bonded = currentVehicle;
                if (bonded != null && bonded.getPin() != null) {
                    peripheral.authenticate(currentVehicle.getPin());
                }
            }
            return;
        }
        switchToVehicleByAddress(peripheral.getBluetoothDevice().getAddress());
    }

    /**
     * Marks the connection usable by the app before answering the setup listener.
     */
    public void subscribeAndPairSuccess() {
        LogReporter.getInstance().post(LogEntry.forAndroid("subscribeAndPairSuccess", "info", "DCM"));
        timber.log.Timber.d("DCM - setup success");
        pairingTimer.cancel();
        bleController.stopMonitoring();
        stateMachine.updateConnectionState(BleState.CONNECTED_TO_APP);
        finishSetup(true);
    }

    public void authenticateFailed() {
        LogReporter.getInstance().post(LogEntry.forAndroid("authenticateFailed", "info", "DCM"));
        authenticateTimer.cancel();
        // After one second the connection is dropped, and didDisconnectPeripheral decides what
        // follows by mode.
        handler.postDelayed(this::disconnectAfterAuthFailure, 1000L);
    }

    /**
     * Bond monitoring runs until the subscribe succeeds or fails; the result comes back through
     * onAuthenticatedServices.
     */
    public void subscribeNormally() {
        LogReporter.getInstance().post(LogEntry.forAndroid("subscribeNormally", "info", "DCM"));
        subscribeTimer.start(10000L, this::onSubscribeTimeout);
        bleController.startMonitoring();
        timber.log.Timber.d("subscribeNormally");
        scheduleSubscribe(AuthMode.AUTHENTICATE);
    }

    /**
     * Each call restarts the 10 s timer; its expiry retries through retryAuthenticateForSetup, and
     * the PIN itself is sent from the handler.
     */
    public void authenticateForSetup() {
        LogReporter.getInstance().post(LogEntry.forAndroid("authenticateForSetup with attempt:" + attemptCount, "info", "DCM"));
        timber.log.Timber.d("DCM - start authenticate for setup");
        setupAuthTimer.start(10000L, this::retryAuthenticateForSetup);
        handler.post(this::sendSetupPin);
    }

    public void subscribeNormallyFailed() {
        LogReporter.getInstance().post(LogEntry.forAndroid("subscribeNormallyFailed", "info", "DCM"));
        subscribeTimer.cancel();
        bleController.stopMonitoring();
        handler.postDelayed(this::disconnectAfterSubscribeFailure, 1000L);
    }

    /**
     * finishAuthentication acts only in AUTHENTICATE or RESTORE, so in FOTA mode this only stops
     * the timer.
     */
    public void authenticateForSetupTimeout() {
        LogReporter.getInstance().post(LogEntry.forAndroid("authenticateForSetupTimeout", "info", "DCM"));
        setupAuthTimer.cancel();
        finishAuthentication(false, null, null);
    }

    /**
     * currentVehicle must be set. The bonded vehicle ID is saved for the user before state moves
     * to CONNECTED_TO_APP and the app services start.
     */
    public void subscribeNormallySuccess() {
        LogReporter.getInstance().post(LogEntry.forAndroid("subscribeNormallySuccess", "info", "DCM"));
        subscribeTimer.cancel();
        bleController.stopMonitoring();
        DongleStateHelper.updateBondedVehicleId(currentVehicle.getVehicleId(), dataStore, eventLogger);
        stateMachine.updateConnectionState(BleState.CONNECTED_TO_APP);
        FirmwareUpdater.getInstance().onDongleConnected();
        hostAdapter.start();
        subscriptionManager.reset();
    }

    // Skips the given address on the next scan and fails if no other device authenticates in time.
    public void retryAfterBadPin(String address) {
        // vehicleIds must already exist. The refusal answers the PIN, so it is not sent again.
        setupAuthTimer.cancel();
        vehicleIds.add(address);
        scanForDevices();
        // Fifteen seconds later, onPinTimeout fails the request with AUTH_FAILED_BAD_PIN_ERROR
        // unless finishAuthentication has already run, which cancels this timer.
        authPinTimer.start(15000L, this::onPinTimeout);
    }

    public void authenticateForSetupSuccess(StatusPacket status, String protocol) {
        LogReporter.getInstance().post(LogEntry.forAndroid("authenticateForSetupSuccess", "info", "DCM"));
        setupAuthTimer.cancel();
        timber.log.Timber.d("DCM - authenticate for setup success");
        // handleSetupAuthenticated runs on the handler, taking the protocol and status in swapped
        // order.
        handler.post(() -> handleSetupAuthenticated(protocol, status));
    }

    public void authenticateSuccess(String vehicleId, String details) {
        LogReporter.getInstance().post(LogEntry.forAndroid("authenticateSuccess", "info", "DCM"));
        // A successful authentication starts the vehicle search of handleSwitchByAddress afresh.
        seenAddresses = new TreeSet<>();
        handler.post(() -> handleAuthenticated(vehicleId, details));
    }

    public void syncBusinessExpenses() {
        LogReporter.getInstance().post(LogEntry.forAndroid("syncBusinessExpenses", "info", "DCM"));
        try {
            // Only an exception thrown by this call fails the setup; on return the flow moves on
            // to assignVehicleId.
            TripPresenterExtensionsKt.syncLocalBusinessExpensesWithRemoteJava(expenseSyncer);
            LogReporter.getInstance().post(LogEntry.forAndroid("sync expenses success", "info", "DCM"));
            assignVehicleId();
        } catch (Exception e) {
            LogReporter.getInstance().post(LogEntry.forAndroid("sync expenses error", "info", "DCM"));
            finishSetup(false);
        }
    }

    public void restartAuthenticate(RalleTra vehicle, ConnectionListener listener) {
        disconnect();
        // The new request starts 120 ms after the disconnect is issued, on the handler.
        handler.postDelayed(() -> startAuthentication(vehicle, listener), 120L);
    }

    public void syncRtcc() {
        LogReporter.getInstance().post(LogEntry.forAndroid("syncRTCC", "info", "DCM"));
        // peripheral must be set; the answer comes through syncRtccSuccess or syncRtccFailed.
        rtccTimer.start(10000L, this::onRtccTimeout);
        peripheral.syncRtcc();
    }

    public void switchToVehicle(Vehicle2 vehicle) {
        LogReporter.getInstance().post(LogEntry.forAndroid("automatic switch to Vehicle", "info", "BLE"));
        // A non-null vehicle is switched to and then authenticated through onVehicleSwitched, with
        // exceptions only logged. A null one asks the listeners to set up a vehicle.
        if (vehicle != null) {
            try {
                VehicleExtensionsKt.switchToVehicle(vehicle, settingsStore, userStore, vehicleStore, this::onVehicleSwitched);
            } catch (Exception e) {
                ErrorLogger.logError("changeVehicle", e);
            }
        } else {
            vehicleSetupRequired();
        }
    }

    public void syncRtccFailed() {
        LogReporter.getInstance().post(LogEntry.forAndroid("syncRTCCFailed", "info", "DCM"));
        rtccTimer.cancel();
        // The connection is dropped after one second, as for the other normal-flow failures.
        handler.postDelayed(this::disconnectAfterRtccFailure, 1000L);
    }

    public void syncRtccSuccess() {
        LogReporter.getInstance().post(LogEntry.forAndroid("connectNormallySuccess", "info", "DCM"));
        rtccTimer.cancel();
        // Clock sync is followed by the authenticated subscription.
        subscribeNormally();
    }

    public void vehicleConfigFailed() {
        LogReporter.getInstance().post(LogEntry.forAndroid("vehicleConfigFailed", "info", "DCM"));
        configTimer.cancel();
        finishSetup(false);
    }

    public void completeSetup() {
        // RESTORE keeps ralleTra and the bonded vehicle; other modes link the new vehicle to
        // the user and bond it. Every mode ends in NORMAL.
        if (stateMachine.getDeviceMode() != FlowStage.RESTORE) {
            // ralleTra must still be set here; the vehicle is looked up after it is added to the
            // user.
            LocalVehicleStore.getInstance().addVehicleToUser(sessionManager.getUserSettings(), ralleTra.getVehicleId());
            setBondedVehicle(RealmRepository.getInstance().findVehicleById(ralleTra.getVehicleId()), "completeSetup");
            stateMachine.deleteRalleTra();
            ralleTra = null;
        }
        stateMachine.updateDeviceMode(FlowStage.NORMAL);
        FirmwareUpdater.getInstance().onDongleConnected();
        hostAdapter.start();
        subscriptionManager.reset();
    }

    public void vehicleConfigSuccess(StatusPacket status) {
        LogReporter.getInstance().post(LogEntry.forAndroid("vehicleConfigSuccess", "info", "DCM"));
        configTimer.cancel();
        // The config is rejected only when the status is invalid and the multiplier is null or 0.
        // With an invalid status and a multiplier of 2 the vehicle is still saved.
        if (!status.isValid() && (ralleTra.getFuelTrimMultiplier() != null ? ralleTra.getFuelTrimMultiplier().intValue() : 0) == 0) {
            // onConfigFailure only records CONFIG_FAILURE; the setup listener is not answered on
            // this path.
            handler.post(this::onConfigFailure);
        } else {
            handler.post(() -> saveVehicle(status));
        }
    }

    /**
     * Each listener's onReset is posted separately, and the connection is dropped ten seconds
     * later.
     */
    public void vehicleSetupRequired() {
        LogReporter.getInstance().post(LogEntry.forAndroid("vehicle setup required", "info", "BLE"));
        for (AutocalibrationListener listener : stateListeners) {
            handler.post(listener::onReset);
        }
        handler.postDelayed(this::disconnect, 10000L);
    }

    /**
     * A stored peripheral UUID is connected directly without scanning; a vehicle without one
     * starts a scan.
     */
    public void connectToVehicle(Vehicle2 vehicle) {
        if (sessionManager.currentSession() == null) {
            return;
        }
        LogReporter.getInstance().post(LogEntry.forAndroid("connectToVehicle", "info", "DCM"));
        timber.log.Timber.d("connectToVehicle");
        if (vehicle.getPeripheralUUID() != null) {
            connectToPeripheral(new BLEDevice(vehicle.getPeripheralUUID()), vehicle);
        } else {
            scanForDevices();
        }
    }

    /**
     * Vehicle listeners are told before any connect attempt. A null or empty list falls back to a
     * scan.
     */
    public void connectToVehicles(ArrayList<Vehicle2> vehicles) {
        if (sessionManager.currentSession() == null) {
            return;
        }
        if (abortIfBusy()) {
            return;
        }
        LogReporter.getInstance().post(LogEntry.forAndroid("connectToVehicles: + vehicles", "info", "DCM"));
        timber.log.Timber.d("connectToVehicles:" + vehicles);
        if (vehicles != null && !vehicles.isEmpty()) {
            for (UnitChangeListener listener : vehicleListeners) {
                listener.onUnitsChanged();
            }
            for (Vehicle2 vehicle : vehicles) {
                connectToVehicle(vehicle);
            }
        } else {
            scanForDevices();
        }
    }

    /**
     * A null vehicle is logged with null name and ID.
     */
    public void logBondedVehicleChange(String reason, Vehicle2 oldVehicle, Vehicle2 newVehicle) {
        String newName = null;
        String oldName;
        String oldId;
        if (oldVehicle != null) {
            oldName = oldVehicle.getDisplayName();
            oldId = oldVehicle.getVehicleId();
        } else {
            oldId = null;
            oldName = null;
        }
        String newId;
        if (newVehicle != null) {
            newName = newVehicle.getDisplayName();
            newId = newVehicle.getVehicleId();
        } else {
            newId = null;
        }
        timber.log.Timber.d("DCM - %s oldBondedVehicle name: %s id: %s, newBondedVehicle name: %s id: %s", reason, oldName, oldId, newName, newId);
    }

    /**
     * Only asks the device to disconnect; no field is reset here.
     */
    public void disconnect() {
        BlePeripheral peripheral = this.peripheral;
        if (peripheral != null) {
            peripheral.disconnect();
        }
    }

    /**
     * Returns to NONE rather than NORMAL, and only if the mode is still FOTA.
     */
    public void endFota() {
        if (stateMachine.getDeviceMode() == FlowStage.FOTA) {
            stateMachine.updateDeviceMode(FlowStage.NONE);
        }
    }

    /**
     * Returns to NORMAL and reconnects the bonded vehicle, if there is one.
     */
    public void endFirmwareRecovery() {
        if (stateMachine.getDeviceMode() == FlowStage.FIRMWARE_RECOVERY) {
            stateMachine.updateDeviceMode(FlowStage.NORMAL);
            Vehicle2 vehicle = currentVehicle;
            if (vehicle != null) {
                connectToVehicle(vehicle);
            }
        }
    }

    public void onConnectionStateChanged(BleState state) {
        // BLE_OFF and any state not listed keep Disconnected.
        DongleConnectionState dongleState = DongleConnectionState.Disconnected.INSTANCE;
        // Worked cases: IDLE, SCANNING and CONNECTING map to Error, CONNECTED maps to Connecting,
        // and CONNECTED_TO_APP maps to Connected.
        switch (state) {
            case IDLE:
            case SCANNING:
            case CONNECTING:
                dongleState = DongleConnectionState.Error.INSTANCE;
                break;
            case CONNECTED:
                dongleState = DongleConnectionState.Connecting.INSTANCE;
                break;
            case CONNECTED_TO_APP:
                dongleState = DongleConnectionState.Connected.INSTANCE;
                break;
            default:
                break;
        }
        DongleStateHelper.setDongleConnectionState(analyticsTracker, dongleState);
        BleState connectedToApp = BleState.CONNECTED_TO_APP;
        if (state == connectedToApp) {
            serviceConnector.setConnectionState(true);
            // Loads the bonded vehicle's trip only when one is bonded.
            if (currentVehicle != null) TripManager.getInstance().loadTrip(currentVehicle.getVehicleId());
            BlePeripheral peripheral = this.peripheral;
            if (peripheral != null) {
                stateMachine.startCompanionDeviceObserving(context, peripheral.connection.getDevice().getAddress());
            } else {
                ErrorLogger.logError("Peripheral is null while state is CONNECTED_TO_APP",
                        new IllegalStateException("Peripheral is null while state is CONNECTED_TO_APP"));
            }
        }
        UserSettings user = SessionManager.getInstance().getUserSettings();
        // Groups as (RESTORE or (settings present and restore flagged)) and CONNECTED_TO_APP, so
        // only the app-connected state stores the address and returns the mode to NORMAL.
        if ((stateMachine.getDeviceMode() == FlowStage.RESTORE || user != null && user.getShouldRestoreConnection()) && state == connectedToApp) {
            if (this.peripheral != null) {
                RealmRepository.getInstance().realm.beginTransaction();
                // currentVehicle must be set; the peripheral's address is stored in a realm write
                // transaction, and the restore flag is cleared with it.
                currentVehicle.setPeripheralUUID(this.peripheral.connection.getDevice().getAddress());
                if (user != null) {
                    user.setShouldRestoreConnection(false);
                }
                RealmRepository.getInstance().realm.commitTransaction();
            } else {
                ErrorLogger.logError("Peripheral is null while state is CONNECTED_TO_APP and in RESTORE mode",
                        new IllegalStateException("Peripheral is null while state is CONNECTED_TO_APP and in RESTORE mode"));
            }
            stateMachine.updateDeviceMode(FlowStage.NORMAL);
        }
        // Listeners are notified through the handler, one post each.
        for (AutocalibrationListener listener : stateListeners) {
            handler.post(() -> notifyStateListener(listener, state));
        }
        // BLE_OFF disconnects every device and then runs the teardown directly, without waiting
        // for a disconnect callback.
        if (state == BleState.BLE_OFF) {
            clearPeripherals();
            BlePeripheral peripheral = this.peripheral;
            if (peripheral != null) {
                peripheral.disconnect();
                didDisconnectPeripheral(this.peripheral);
            }
        }
    }

    /**
     * Forwarded to the connection only while a peripheral is selected.
     */
    public void onBroadcastReceived(Context context, Intent intent) {
        BlePeripheral peripheral = this.peripheral;
        if (peripheral == null) {
            return;
        }
        peripheral.connection.onBroadcastReceived(context, intent);
    }

    /**
     * Reuses setup authentication on the current connection. ralleTra must be set, and the
     * listener is answered when handleSetupAuthenticated calls finishAuthentication.
     */
    public void requestObdProtocol(ConnectionListener listener) {
        LogReporter.getInstance().post(LogEntry.forAndroid("requestOBDProtocol", "info", "DCM"));
        stateMachine.updateDeviceMode(FlowStage.AUTHENTICATE);
        authCallback = listener;
        timber.log.Timber.d("DCM - requestOBDProtocol");
        attemptCount = 0;
        authenticateForSetup();
    }

    private void onAssignVehicleIdTimeout() {
        assignVehicleIdFailed();
    }

    private void disconnectAfterAuthFailure() {
        disconnect();
    }

    /**
     * Fails the request that retryAfterBadPin started, unless finishAuthentication has already
     * cancelled this timer.
     */
    private void onPinTimeout() {
        finishAuthentication(false, null, PairingStatus.AUTH_FAILED_BAD_PIN_ERROR);
    }

    private void onConnectStateChanged(BleDevice device, Vehicle2 vehicle, boolean connected) {
        handler.post(() -> onConnectResult(connected, device, vehicle));
    }

    /**
     * Every subscribe is issued 200 ms later on the handler.
     */
    private void scheduleSubscribe(AuthMode mode) {
        handler.postDelayed(() -> setSubscribe(mode), 200L);
    }

    private static void notifyStateListener(AutocalibrationListener listener, BleState state) {
        listener.onStateChanged(state);
    }

    private void disconnectAfterBootloaderFailure() {
        disconnect();
    }

    private void onVersionTimeout() {
        requestVersionFailed();
    }

    private void disconnectAfterVersionFailure() {
        disconnect();
    }

    private void onConfigTimeout() {
        vehicleConfigFailed();
    }

    private void onSubscribeTimeout() {
        subscribeNormallyFailed();
    }

    private void disconnectAfterSubscribeFailure() {
        disconnect();
    }

    private void onDiscoveryTimeout() {
        onSubscribeUnauthenticatedFailed();
    }

    private void disconnectAfterDiscoveryFailure() {
        disconnect();
    }

    private void onRtccTimeout() {
        syncRtccFailed();
    }

    private void disconnectAfterRtccFailure() {
        disconnect();
    }

    /**
     * Only records the status; nothing else ends the setup here.
     */
    private void onConfigFailure() {
        stateMachine.setSetupStatus(PairingStatus.CONFIG_FAILURE);
    }

    public static VehicleConnectionManager getInstance() {
        return instance;
    }

    /**
     * The bootloader version is requested 200 ms after discovery succeeds.
     */
    private void scheduleVersionRequest() {
        handler.postDelayed(this::requestBootloaderVersion, 200L);
    }

    public void setAutocalibrationCallback(AutocalibrationCallback callback) {
        hostAdapter.listener = callback;
    }

    public void setDataCallback(VoidCallback callback) {
        serviceConnector.changeListener = callback;
    }

    public void setStatusCallback(VoidCallback callback) {
        serviceConnector.secondaryListener = callback;
    }

    public void addVehicleListener(UnitChangeListener listener) {
        vehicleListeners.add(listener);
    }

    /**
     * The vehicle search runs on the handler.
     */
    public void switchToVehicleByAddress(String address) {
        handler.post(() -> handleSwitchByAddress(address));
    }

    public Vehicle2 getBondedVehicle() {
        return currentVehicle;
    }

    public DeviceController getServiceConnector() {
        return serviceConnector;
    }

    public void clearAutocalibrationCallback() {
        hostAdapter.listener = null;
    }

    public void clearDataCallback() {
        serviceConnector.changeListener = null;
    }

    /**
     * Returns the same value as getConnectionState.
     */
    public BleState getState() {
        return stateMachine.getConnectionState();
    }

    public void clearStatusCallback() {
        serviceConnector.secondaryListener = null;
    }

    public void removeStateListener(AutocalibrationListener listener) {
        stateListeners.remove(listener);
    }

    public void removeVehicleListener(UnitChangeListener listener) {
        vehicleListeners.remove(listener);
    }

    /**
     * State goes to IDLE first; every tracked device is then disconnected, and the selected one
     * once more.
     */
    public void resetToIdle() {
        stateMachine.updateConnectionState(BleState.IDLE);
        clearPeripherals();
        disconnect();
    }

    /**
     * After the handler runs, the mode is reset to NONE, so a second discovery result for the same
     * subscribe reaches the default branch and is only logged.
     */
    private void dispatchServicesDiscovered(ServiceDiscoveryResult status) {
        AuthMode mode = stateMachine.getSubscribeMode();
        timber.log.Timber.d("OnServicesDiscoveredListener - %s", mode);
        switch (mode) {
            case AUTHENTICATE:
                onAuthenticatedServices(status);
                break;
            case AUTHENTICATE_FOR_SETUP:
                onSetupServices(status);
                break;
            case UNAUTHENTICATED:
                onUnauthenticatedServices(status);
                break;
            case UNAUTHENTICATED_WORKAROUND:
                onUnauthenticatedWorkaroundServices(status);
                break;
            default:
                LogReporter.getInstance().post(LogEntry.forAndroid("OnServicesDiscoveredListener", "info", "SubscribeMode None"));
                break;
        }
        stateMachine.setSubscribeMode(AuthMode.NONE);
    }
}
