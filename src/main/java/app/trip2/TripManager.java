/*
 * Keeps one process-wide manager that turns device packets (trip summaries, trip details and trip
 * events) into stored Realm trip records, and opens and closes a tracking session around them.
 * Nothing happens until `trip` is set, for example by loadTrip. Each handler then hashes the
 * vehicle id with a start time and a counter into a trip id, and finds or creates the record under
 * that id. Opening a session starts location tracking and the optional realtime trackers. Closing
 * stops them, queues a confirmation operation and may schedule an odometer reminder. Listeners
 * registered under a key hear about opened, closed, location-saved and summary events.
 */
package app.trip2;

import android.annotation.SuppressLint;
import android.os.Handler;

import app.repository.OdometerLogRepository;
import co.miteno.domain.repository.AppLifeInfoRepository;
import app.repository.TripRepository;

import app.di.AppUtilsKt;
import app.di.ServiceLocator;

import app.notifications.NotificationHelper;

import co.miteno.miteno.MiteNoApplication;

import app.user.usecase.GetUserSettingsUseCase;

import app.vehicle3.DeviceReading;
import app.vehicle3.SensorSample;
import app.vehicle3.SyncInfo;
import app.vehicle3.Trip;
import app.vehicle3.TripExtensionsKt;
import app.vehicle3.Vehicle;
import app.vehicle3.Vehicle2;

import app.domain.model.TripDetailDomain;
import app.domain.tripdetails.InsertTripDetailToDatabaseAndAddToSyncQueue;

import app.trip3.TripStorage;

import app.datastore2.RealmRepository;
import app.datastore2.SpeedLimitTracker;
import app.datastore2.VehicleConnectionManager;

import app.concurrent.ErrorLogger;
import app.concurrent.LocationTracker;
import app.concurrent.LogEntry;
import app.concurrent.LogReporter;

import app.location2.LocationHelperExtensionsKt;

import app.settings.vehicles.ActivateSubscriptionCoroutinesExtensionsKt;

import app.repository2.IntegrationsKeyManager;

import app.sync.PendingOperation;

import device.Feature;

import realtime.RealTimeListener;

import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import app.responses.TripDetails;

import rules.tagging2.AddRunRulesBasedTagger;

import fuel.FuelCalculator;

import app.responses.SensorSnapshot;
import app.responses.TripDetails2;
import app.responses.TimedRecord;
import app.responses.TripMapperKt;

import co.miteno.trip.OperationEntityExtensionKt;

import geo.GeoLocation;

/**
 * Implements SpeedLimitListener so that speed limits reported to this manager are forwarded to the
 * vehicle service connector in onSpeedLimit.
 */
public class TripManager implements SpeedLimitTracker.SpeedLimitListener {
    /**
     * Created eagerly when the class initializes, so the constructor's ServiceLocator lookups run
     * at that moment.
     */
    private final static TripManager instance = new TripManager();
    // Vehicle whose trips are recorded
    public Vehicle2 trip;
    // Trip session managed by this trip manager
    public Vehicle sessionTrip = null;
    // Latest trip detail received while tracking
    public TripDetailDomain lastDetail = null;
    /**
     * Started and stopped together with the session; supplies the accuracy, latitude and longitude
     * attached to tracked trip details.
     */
    private final LocationTracker tripService;
    // Trip listeners
    private final List<ListenerEntry> listeners;
    // Open trip session flag
    private boolean sessionOpen = false;
    // Realtime trackers
    private RealTimeListener firstTracker;
    private RealTimeListener secondTracker;
    // Odometer notification
    private final Handler odometerHandler = new Handler();
    /**
     * Used only for the delayed service restart in scheduleServiceRestart.
     */
    private final Handler delayHandler;
    // Repository
    private final TripRepository settings;
    /**
     * Receives the last trip start timestamp each time a session opens.
     */
    private final AppLifeInfoRepository config;
    /**
     * Holds the ongoing trip: set on open, set to null on close.
     */
    private final TripStorage stateStore;
    private final OdometerLogRepository scheduler;
    /**
     * Read to decide whether a corrupted odometer alone should trigger the reminder.
     */
    private final GetUserSettingsUseCase vehicleState;
    /**
     * Applied to each closed trip for rule-based tagging.
     */
    private final AddRunRulesBasedTagger tripPolicy;
    /**
     * Writes each trip detail and adds it to the sync queue.
     */
    private final InsertTripDetailToDatabaseAndAddToSyncQueue detailStore;

    /**
     * Resolves every collaborator from ServiceLocator and hands this manager to the
     * LocationTracker it creates. The two no-argument Handlers bind to the Looper of the
     * constructing thread.
     */
    public TripManager() {
        tripService = new LocationTracker(this, ServiceLocator.getService(IntegrationsKeyManager.class));
        listeners = new ArrayList<>();
        delayHandler = new Handler();
        settings = ServiceLocator.getService(TripRepository.class);
        config = ServiceLocator.getService(AppLifeInfoRepository.class);
        stateStore = ServiceLocator.getService(TripStorage.class);
        scheduler = ServiceLocator.getService(OdometerLogRepository.class);
        vehicleState = ServiceLocator.getService(GetUserSettingsUseCase.class);
        tripPolicy = ServiceLocator.getService(AddRunRulesBasedTagger.class);
        detailStore = ServiceLocator.getService(InsertTripDetailToDatabaseAndAddToSyncQueue.class);
    }

    /**
     * Clears any pending callback before posting, so at most one reminder is pending. A new call
     * restarts the 180000 ms (3 minute) countdown rather than adding a second reminder.
     */
    private void scheduleOdometerNotification(Vehicle2 vehicle) {
        timber.log.Timber.d(("TripManager sendDelayedOdometerNotification"));
        odometerHandler.removeCallbacksAndMessages(null);
        odometerHandler.postDelayed(() -> sendOdometerNotification(vehicle), 180000L);
    }

    /**
     * Called when a session opens, so a reminder scheduled at the previous close is dropped if
     * driving resumes within 3 minutes.
     */
    private void cancelOdometerNotification() {
        timber.log.Timber.d("TripManager cancelUpcomingOdometerNotification");
        odometerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs three checks in order, and the first one that matches schedules the reminder: a
     * corrupted odometer (only when the user setting allows), no odometer log or no recorded date,
     * or a log older than 30 days.
     */
    private void checkOdometerNotification() {
        boolean showForCorrupted = TripManagerExtensionsKt.getShowEnterOdometerPromptsJava(vehicleState);
        timber.log.Timber.d(("TripManager checkForOdometerNotification (show for isOdometerCorrupted: " + showForCorrupted + ")"));
        // clearTrip nulls the trip before closing, so no reminder is scheduled in that case.
        if (trip == null)
            return;
        // With the setting off, a corrupted odometer falls through to the log checks below.
        if (trip.isOdometerCorruptedOrDefault() && showForCorrupted) {
            LogReporter.getInstance().post(LogEntry.forAndroid("checkForOdometerNotification.tripVehicle.isOdometerCorrupted: true", "info", "ODOMETER_CORRUPTED"));
            scheduleOdometerNotification(trip);
            return;
        }
        // Looks up the stored odometer reading for the current vehicle id.
        DeviceReading odometerLog = RealmRepository.getInstance().findVehicleOperation(trip.getVehicleId());
        if (odometerLog == null || odometerLog.getRecordedAt() == null) {
            LogReporter.getInstance().post(LogEntry.forAndroid("checkForOdometerNotification.odometerLog: not exist", "info", "ODOMETER_CORRUPTED"));
            scheduleOdometerNotification(trip);
            return;
        }
        Date now = new Date();
        Date lastLogDate = odometerLog.getRecordedAt();
        // 30L * 24 * 3600 * 1000 = 2,592,000,000 ms, which is above the int maximum; the long
        // literal keeps the product from overflowing. A log recorded 31 days ago schedules the
        // reminder; one recorded 29 days ago does nothing.
        if (now.after(new Date(lastLogDate.getTime() + 30L * 24 * 3600 * 1000))) {
            LogReporter.getInstance().post(LogEntry.forAndroid("checkForOdometerNotification.lastLogOutdated: lastLogDate = " + lastLogDate, "info", "ODOMETER_CORRUPTED"));
            scheduleOdometerNotification(trip);
        }
    }

    /**
     * Stores the reverse geocoded name on the trip's start location and notifies listeners.
     */
    private void saveStartLocationName(Vehicle trip, GeoLocation startLocation) {
        // A null geocoding result ends here silently, without any listener call.
        if (startLocation == null) return;

        // apply location changes and save trip
        RealmRepository.getInstance().realm.beginTransaction();
        // Writes the name and address onto the record's end location, which handleTripSummary
        // fills in its first location block.
        trip.getEndLocation().setTitle(startLocation.getName());
        trip.getEndLocation().setSubtitle(startLocation.getAddress());
        // The location is queued only after the commit, so the queued update carries the new title
        // and subtitle.
        RealmRepository.getInstance().realm.commitTransaction();
        RealmRepository.getInstance().queueLocationUpdate(trip.getEndLocation());
        timber.log.Timber.d("createStartLocation displayName saved");

        // notify listeners
        notifyListenersTripId(trip.getVehicleId());
    }

    /**
     * Error path of the first geocoding subscription: it only logs, so the location keeps no
     * title.
     */
    private static void logStartLocationError(Throwable throwable) {
        timber.log.Timber.tag("TripManager").w(throwable, "Failed to load location displayName");
    }

    /**
     * Stores the reverse geocoded name on the trip's end location and notifies listeners.
     */
    private void saveEndLocationName(Vehicle trip, GeoLocation endLocation) {
        // A null geocoding result leaves the title cleared by handleTripSummary.
        if (endLocation == null) return;

        // apply location changes and save trip
        RealmRepository.getInstance().realm.beginTransaction();
        // Writes onto the start location, whose coordinates and cleared title were set in
        // handleTripSummary's second location block.
        trip.getStartLocation().setTitle(endLocation.getName());
        trip.getStartLocation().setSubtitle(endLocation.getAddress());
        RealmRepository.getInstance().realm.commitTransaction();
        RealmRepository.getInstance().queueLocationUpdate(trip.getStartLocation());

        // notify listeners
        notifyListenersTripId(trip.getVehicleId());
        timber.log.Timber.d("createEndLocation displayName saved");
    }

    /**
     * Error path of the second geocoding subscription; the cleared title stays empty.
     */
    private static void logEndLocationError(Throwable throwable) {
        timber.log.Timber.tag("TripManager").w(throwable, "Failed to load location displayName");
    }

    /**
     * Static, so the delayed callback only needs the vehicle captured when it was posted, not the
     * current `trip`.
     */
    private static void sendOdometerNotification(Vehicle2 trip) {
        NotificationHelper.showOdometerReadingNotification(trip.getVehicleId(), trip.getDisplayLabel());
    }

    /**
     * Sends the record's vehicle id as the trip id, and skips entries whose listener is null.
     */
    private void notifyListenersTripId(String tripId) {
        for (ListenerEntry entry : listeners) {
            if (entry.getListener() != null) {
                entry.getListener().onLocationSaved(tripId);
            }
        }
    }

    /**
     * Merges a summary packet into its trip record inside one transaction. It attaches stored
     * events, picks how distance and fuel are filled, and copies the device model once. It fills
     * missing or changed locations from the sorted trip details and starts async geocoding for
     * them, then commits, saves, optionally queues a sync and notifies listeners. The geocoding
     * subscriptions' Disposables are not kept, which the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public void handleTripSummary(TripDetails2 tripSummary, boolean bluetoothConnected) {
        // Without a loaded vehicle, every packet handler returns immediately.
        if (trip == null) return;

        try {
            String serial = tripSummary.driverName;
            // A missing serial is only logged; the summary is still processed.
            if (serial == null) {
                ErrorLogger.logError(String.format("tripSummaryPacket serialNumber: null, tripIndex %s, p1: %s, p2: %s, p3: %s", tripSummary.durationSeconds, tripSummary.packet1Status, tripSummary.packet2Status, tripSummary.packet3Status), new IllegalStateException("rxTripSummary.serialNumber is null"));
            }

            // trip id is derived from the vehicle id, start time and trip index
            String tripId = TimedRecord.computeDigest(trip.getVehicleId(), tripSummary.startTime, tripSummary.durationSeconds);

            // create or load trip
            RealmRepository.getInstance().realm.beginTransaction();
            timber.log.Timber.d("Trip - rxTripSummary - beginTransaction");
            // Must run inside the open transaction. Packets that hash to the same digest land on
            // the same record, which lets summaries, details and events of one trip share it.
            Vehicle vehicle = RealmRepository.getInstance().findOrCreateTrip(tripId, trip);

            // Copies the summary packet's fields onto the record before the distance and location
            // logic reads them.
            vehicle.applyScanResult(tripSummary);

            // Becomes true only when a location's coordinates are written below; it decides
            // whether the trip is queued for sync.
            boolean pushToSync = false;

            // don't load distance and fuel cost if there are missing events
            RealmResults<SensorSample> tripEvents = RealmRepository.getInstance().findTripEvents(vehicle.getVehicleId());
            // Stored events are attached to the record's readings before the count check.
            vehicle.getReadings().addAll(tripEvents);
            // True only when the event count equals getCylinders, for example 4 events against 4.
            // A null result gives false.
            boolean hasAllEvents = tripEvents != null && tripEvents.size() == vehicle.getCylinders();

            boolean isBluetoothTrip = vehicle.getConnected();
            boolean hasSyncedRecently = tripSummary.isSynced;

            // Non-Bluetooth trips that have synced take distance and fuel price from packet
            // values. Non-Bluetooth trips with every event compute them from the events. Anything
            // else, Bluetooth or with missing events, clears them.
            if (!isBluetoothTrip && hasSyncedRecently) {
                vehicle.setGear(3);
                vehicle.setTotalDistance(FuelCalculator.fromPacketValues(tripSummary.maxSpeed, tripSummary.brakeScore));
                vehicle.setFuelPrice(FuelCalculator.fromPacketValues(tripSummary.maxSpeed, tripSummary.accelScore));
                // Average fuel is computed from the record after distance and fuel price are set,
                // in both filled branches.
                vehicle.setAverageFuel(FuelCalculator.averageFuelOf(vehicle));
            } else if (!isBluetoothTrip && hasAllEvents) {
                vehicle.setGear(3);
                vehicle.setTotalDistance(FuelCalculator.totalDistanceOf(vehicle));
                vehicle.setFuelPrice(FuelCalculator.fuelPriceOf(vehicle));
                vehicle.setAverageFuel(FuelCalculator.averageFuelOf(vehicle));
            } else {
                // This branch also clears battery voltage and temperature, which the other two
                // branches leave untouched.
                vehicle.setTotalDistance(null);
                vehicle.setFuelPrice(null);
                vehicle.setBatteryVoltage(null);
                vehicle.setTemperature(null);
                vehicle.setAverageFuel(null);
            }

            // Copies the device model into the adapter serial number only once: later summaries see
            // it set and skip this, so activateSubscription is not repeated.
            if (vehicle.getCurrency() != null && vehicle.getCurrency().getAdapterSerialNumber() == null && vehicle.getLabel() != null && vehicle.getDeviceModel() != null) {
                vehicle.getCurrency().setAdapterSerialNumber(vehicle.getDeviceModel());
                ActivateSubscriptionCoroutinesExtensionsKt.activateSubscription(vehicle.getLabel(), vehicle.getDeviceModel());
            }

            // One sorted list feeds both location lookups below.
            List<Trip> tripDetails = TripExtensionsKt.getSortedTripDetails(vehicle);
            // Runs only when the end location is missing or lacks a coordinate, so a complete end
            // location is never overwritten here.
            if (vehicle.getEndLocation() == null || vehicle.getEndLocation().getLatitude() == null || vehicle.getEndLocation().getLongitude() == null) {
                SyncInfo startLocation = AppUtilsKt.getEndLocationFromDetails(vehicle, tripDetails, RealmRepository.getInstance(), trip.getVehicleId());
                // A lookup result without both coordinates leaves everything unchanged.
                if (startLocation != null && startLocation.getLatitude() != null && startLocation.getLongitude() != null) {
                    pushToSync = true;

                    // if the location doesn't exist then create one
                    if (vehicle.getEndLocation() == null) {
                        // create default location
                        RealmRepository.getInstance().findOrCreateLocation(vehicle, trip.getUserId());
                        timber.log.Timber.d("createStartLocation trip.startLocation == null");
                    }

                    // use the position found in the trip details and resolve its name
                    vehicle.getEndLocation().setLatitude(startLocation.getLatitude());
                    // Coordinates are stored now inside the transaction; the name arrives later in
                    // its own transaction on the main thread, after this one has committed.
                    vehicle.getEndLocation().setLongitude(startLocation.getLongitude());
                    LocationHelperExtensionsKt.getAddressJavaSingle(startLocation.getLatitude(), startLocation.getLongitude())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(location -> saveStartLocationName(vehicle, location), TripManager::logStartLocationError);
                    timber.log.Timber.d("createStartLocation");
                }
            }

            // Runs on every summary, unlike the end-location block, so a moved start position is
            // picked up on later summaries.
            SyncInfo endLocation = AppUtilsKt.getStartLocationFromDetails(vehicle, tripDetails, RealmRepository.getInstance(), trip.getVehicleId());
            if (endLocation != null) {
                // The lookup result is non-null here, so a default start location is created
                // before its coordinates are compared below.
                if (vehicle.getStartLocation() == null) {
                    // create default location
                    RealmRepository.getInstance().findOrCreateTripDetail(vehicle, trip.getUserId());
                    timber.log.Timber.d("createEndLocation trip.endLocation == null");
                }

                // update the location when the position found in the trip details has changed
                if (endLocation.getLongitude() != null && endLocation.getLatitude() != null && (!endLocation.getLongitude().equals(vehicle.getStartLocation().getLongitude()) || !endLocation.getLatitude().equals(vehicle.getStartLocation().getLatitude()))) {
                    // Example: a stored start at (10.0, 20.0) and a lookup of (10.0, 20.5) differ
                    // in longitude, so the start location is updated. Identical coordinates skip
                    // geocoding and leave pushToSync as it was.
                    vehicle.getStartLocation().setLatitude(endLocation.getLatitude());
                    vehicle.getStartLocation().setLongitude(endLocation.getLongitude());
                    // The old name is cleared so it is not shown for the new position while
                    // geocoding runs.
                    vehicle.getStartLocation().setTitle(null);

                    LocationHelperExtensionsKt.getAddressJavaSingle(endLocation.getLatitude(), endLocation.getLongitude())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(location -> saveEndLocationName(vehicle, location), TripManager::logEndLocationError);
                    timber.log.Timber.d("createEndLocation");
                    pushToSync = true;
                }
            }

            // commit trip
            timber.log.Timber.d("Trip - rxTripSummary - commitTransaction");
            // saveTrip always runs; queueTripUpdateAndSync below only when a position changed.
            RealmRepository.getInstance().realm.commitTransaction();
            // Saved after the commit on every successful summary.
            RealmRepository.getInstance().saveTrip(vehicle);

            // queue trip for sync when a location was changed
            if (pushToSync) {
                // Queued for sync only when the code above changed a location's coordinates.
                RealmRepository.getInstance().queueTripUpdateAndSync(vehicle);
            }

            // notify listeners
            for (ListenerEntry entry : listeners) {
                // Listeners are told only after the commit and save, so they read the stored
                // summary.
                if (entry.getListener() != null) {
                    entry.getListener().onTripSummary();
                } else {
                    timber.log.Timber.d("mTripStatusListener is null");
                }
            }

        } catch (NoSuchAlgorithmException e) {
            if (RealmRepository.getInstance().realm.isInTransaction()) {
                RealmRepository.getInstance().realm.cancelTransaction();
            }
            ErrorLogger.logError("rxTripSummaryException", e);
        } catch (RuntimeException e) {
            // Other runtime failures also roll back the open transaction, so the shared realm is
            // not left mid-transaction.
            if (RealmRepository.getInstance().realm.isInTransaction()) {
                RealmRepository.getInstance().realm.cancelTransaction();
            }
            // Rethrown after rollback so the caller still sees the failure.
            throw e;
        }
    }

    /**
     * Has an effect only while a session is open; each call posts its own restart 2000 ms later.
     */
    public void scheduleServiceRestart() {
        if (sessionOpen) {
            delayHandler.postDelayed(this::restartTripService, 2000);
        }
    }

    /**
     * Uses the application context, so the service does not depend on any activity.
     */
    private void restartTripService() {
        tripService.start2(MiteNoApplication.Companion.getInstance().getApplicationContext());
    }

    /**
     * Stops location tracking but leaves sessionOpen true, which lets scheduleServiceRestart start
     * it again. Pending odometer callbacks are dropped.
     */
    public void pauseTrip() {
        if (sessionOpen) {
            odometerHandler.removeCallbacksAndMessages(null);
            tripService.stop2(MiteNoApplication.Companion.getInstance().getApplicationContext());
        }
    }

    /**
     * Maps packedTime to the timestamp and odometer to the counter, the same fields
     * handleTripDetail hashes, so the session record and the detail records share one trip id.
     */
    public void openTripSessionFromPacket(TripDetails t) {
        TimedRecord start = new TimedRecord();
        start.timestamp = t.packedTime;
        start.counter = t.odometer;
        openTripSession2(start);
    }

    /**
     * Weighs start timestamp, end timestamp and duration linearly, with coefficients chosen by
     * precision. For precision 3 with start 100, end 200 and duration 10: 0.025 + 0.1 + 0.01 =
     * 0.135. Precision values other than 1, 2 or 3 cost 0.
     */
    public double calculateEventCost(SensorSample m) {
        switch (m.getPrecision()) {
            case 1:
                return 0.000003 * m.getStartTimestamp() + 0.000005 * m.getEndTimestamp() + 0.00001 * m.getDurationMs();
            case 2:
                return 0.000002 * m.getStartTimestamp() + 0.000005 * m.getEndTimestamp() + 0.00001 * m.getDurationMs();
            case 3:
                return 0.00025 * m.getStartTimestamp() + 0.0005 * m.getEndTimestamp() + 0.001 * m.getDurationMs();
            default:
                return 0;
        }
    }

    /**
     * Stop tracking the current trip session.
     */
    public void closeTripSession2() {
        // Captured before the fields are cleared so the steps after notification still have the
        // closed trip.
        Vehicle closedTrip = sessionTrip;
        // With no open session this returns at once, so a second close does nothing.
        if (closedTrip == null) return;

        // Clear current trip
        sessionTrip = null;
        lastDetail = null;
        // Clears the ongoing trip held by stateStore.
        TripManagerExtensionsKt.updateOngoingTrip(null, stateStore);
        sessionOpen = false;
        if (firstTracker != null) {
            firstTracker.stop();
        }
        if (secondTracker != null) {
            secondTracker.stop();
        }
        // Stops location tracking even if pauseTrip already stopped it.
        tripService.stop2(MiteNoApplication.Companion.getInstance().getApplicationContext());

        // Notify
        for (ListenerEntry entry : listeners) {
            // Listeners are notified after all session state is cleared, so isSessionOpen already
            // reports false.
            if (entry.getListener() != null)
                entry.getListener().onTripClosed();
        }

        // Track trip confirmations.
        timber.log.Timber.tag("TRIP_CONFIRMATION").d("closeTripSession() schedule trip confirmation request %s", closedTrip.getVehicleId());
        // Queues a "TripCompletedConfirmation" POST for the closed trip's id with the value 3000 *
        // 60 = 180000 and the fault count as text ("0" when null). openTripSession2 marks a ready
        // confirmation with the same id finished, so reopening that trip cancels it.
        PendingOperation.createOperationForCurrentUser(
                RealmRepository.getInstance().realm,
                closedTrip.getVehicleId(),
                "TripCompletedConfirmation",
                "POST", null, 3000 * 60L,
                closedTrip.getFaultCount() != null ? closedTrip.getFaultCount().toString() : "0");

        // May add another odometer log for the closed trip, using the odometer log and trip
        // repositories.
        TripManagerExtensionsKt.sendAdditionalOdometerLogIfNeeded(scheduler, settings, closedTrip);

        // Automatically tag trip based on rules
        TripManagerExtensionsKt.addRunRulesBasedTaggerOperationJava(closedTrip, tripPolicy);

        // Check if odometer reading is need to be updated
        checkOdometerNotification();
    }

    /**
     * `trip` is nulled first, so closing still runs but checkOdometerNotification returns early
     * and later packets are ignored.
     */
    public void clearTrip() {
        trip = null;
        closeTripSession2();
    }

    /**
     * Requires a loaded vehicle and a start timestamp. A missing timestamp is logged and returns
     * before any side effect.
     */
    public void openTripSession2(TimedRecord tripSessionData) {
        if (trip == null) return;

        try {
            if (tripSessionData.timestamp == null) {
                ErrorLogger.logError("openTripSessionException", new IllegalStateException("tripSessionData.timestampStart is null"));
                return;
            }

            // cancel a pending odometer notification and enable background tracking
            cancelOdometerNotification();
            // Location tracking starts before the trip record exists, so tracked details can carry
            // coordinates as soon as the session opens.
            tripService.start2(MiteNoApplication.Companion.getInstance().getApplicationContext());
            // Records the current trip start timestamp in config on each open.
            TripManagerExtensionsKt.updateLastTripStartTimestamp(config);

            // trip id is derived from the vehicle id, start time and trip index
            String tripId = TimedRecord.computeDigest(trip.getVehicleId(), tripSessionData.timestamp, tripSessionData.counter);

            // create or load trip
            RealmRepository.getInstance().realm.beginTransaction();
            timber.log.Timber.d("Trip - openTripSession - beginTransaction");
            // The same start timestamp and counter give the same digest, so reopening a trip
            // continues its existing record. The packet timestamp goes through setEndTime, the
            // default time zone id through setVehicleName and the counter through
            // setDurationSeconds.
            sessionTrip = RealmRepository.getInstance().findOrCreateTrip(tripId, trip);
            sessionTrip.setEndTime(tripSessionData.timestamp.toDate());
            sessionTrip.setVehicleName(TimeZone.getDefault().getID());
            sessionTrip.setDurationSeconds(tripSessionData.counter);
            timber.log.Timber.d("Trip - openTripSession - commitTransaction");
            RealmRepository.getInstance().realm.commitTransaction();
            // Queued after the commit, then converted to a domain trip for stateStore.
            RealmRepository.getInstance().queueTripUpdate(sessionTrip);
            TripManagerExtensionsKt.updateOngoingTrip(TripExtensionsKt.toDomainTrip(sessionTrip), stateStore);

            // find a pending trip confirmation for this trip
            PendingOperation op = PendingOperation.findReadyConfirmation(
                    RealmRepository.getInstance().realm,
                    sessionTrip.getVehicleId());
            // A ready confirmation for this id means the trip resumed after a close, so the
            // request queued by closeTripSession2 is marked finished.
            if (op != null) {
                // cancel confirmation request in queue
                timber.log.Timber.tag("TRIP_CONFIRMATION").d("openTripSession() trip continuation - cancel confirmation request from queue for tripId: %s", sessionTrip.getVehicleId());
                PendingOperation.markFinished(RealmRepository.getInstance().realm, op);
            }

            // notify listeners
            for (ListenerEntry entry : listeners) {
                if (entry.getListener() != null) {
                    entry.getListener().onTripOpened();
                }
            }
            // Set only after the listeners run, so a listener checking isSessionOpen inside
            // onTripOpened still sees false.
            sessionOpen = true;
            if (firstTracker != null) {
                // Trackers that were not set are skipped; they start only after the session is
                // marked open.
                firstTracker.start();
            }
            if (secondTracker != null) {
                secondTracker.start();
            }
        } catch (NoSuchAlgorithmException e) {
            // If the digest fails, tracking has already started and the odometer reminder is
            // cancelled, but sessionOpen stays false.
            ErrorLogger.logError("openTripSessionException", e);
            if (RealmRepository.getInstance().realm.isInTransaction()) {
                RealmRepository.getInstance().realm.cancelTransaction();
            }
        }
    }

    /**
     * Removes every entry whose key equals the given one, going through the iterator so removal
     * during the loop is allowed.
     */
    public void removeListenerByKey(String key) {
        Iterator<ListenerEntry> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ListenerEntry listener = iterator.next();
            if (listener.getKey().equals(key))
                iterator.remove();
        }
    }

    /**
     * Opens a session on the first tracked detail, then stores each detail. Coordinates and the
     * speed limit are attached only while tracking.
     */
    public void handleTripDetail(TripDetails tripDetailPacket, boolean tracking) {
        if (trip == null) return;

        try {
            // Open trip if session is not already open and delivering trip details
            if (!sessionOpen && tracking) {
                // Uses the same packet, so a null packedTime is logged both by openTripSession2
                // and by the check below.
                openTripSessionFromPacket(tripDetailPacket);
            }

            // notify second tracker that packet is received
            if (secondTracker != null) {
                // The second tracker is notified before validation, so it sees even packets
                // rejected by the timestamp check.
                secondTracker.onDetailReceived();
            }

            // Without a start time no trip id can be derived, so the detail is dropped after
            // logging.
            if (tripDetailPacket.packedTime == null) {
                ErrorLogger.logError(String.format("tripDetailPacket timestampStart: null, tripIndex %s, p1: %s, p2: %s, p3: %s", tripDetailPacket.odometer, tripDetailPacket.packet1Status, tripDetailPacket.packet2Status, tripDetailPacket.packet3Status), new IllegalStateException("tripDetailPacket.timestampStart is null"));
                return;
            }

            // trip id is derived from the vehicle id, start time and trip index
            String tripId = TimedRecord.computeDigest(trip.getVehicleId(), tripDetailPacket.packedTime, tripDetailPacket.odometer);

            // Only the record's trip id is used, as the foreign key on the new detail.
            Vehicle vehicle = RealmRepository.getInstance().findOrCreateTrip(tripId, trip);

            // note: location is only acquired if tripDetail is being received by trip session
            Double latitude = null;
            Double longitude = null;
            Integer speedLimit = null;
            if (tracking) {
                // When the connector supports SPEED_LIMIT, the speed limit comes from the packet's
                // batteryPercent; otherwise it comes from the tracker's accuracy.
                speedLimit = VehicleConnectionManager.getInstance().getServiceConnector().isFeatureSupported(Feature.SPEED_LIMIT) ? Integer.valueOf(tripDetailPacket.batteryPercent) : tripService.getAccuracy();
                latitude = tripService.getLatitude2();
                longitude = tripService.getLongitude2();
            }
            // Each detail gets a fresh random UUID, so repeated packets become separate detail
            // rows.
            TripDetailDomain tripDetail = TripMapperKt.toTripEntity(
                    tripDetailPacket,
                    UUID.randomUUID().toString(),
                    vehicle.getTripId(),
                    latitude,
                    longitude,
                    speedLimit,
                    tracking);

            // store trip detail and push trip detail for sync
            storeTripDetail(tripDetail);

            // Only tracked details replace lastDetail; untracked ones are stored but not kept
            // here.
            if (tracking) {
                // keep the latest tracked detail
                lastDetail = tripDetail;
            }

            // The log line reads the values from the mapped detail, so it shows what was actually
            // stored.
            timber.log.Timber.d("tripDetail latitude %f, longitude %f, speedlimit %d, recentlyCreated %b", tripDetail.getLatitude(), tripDetail.getLongitude(), tripDetail.getSpeedLimit(), tracking);
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.logError("rxTripDetailException", e);
            if (RealmRepository.getInstance().realm.isInTransaction()) {
                RealmRepository.getInstance().realm.cancelTransaction();
            }
        }
    }

    /**
     * Creates one event on the trip record for each packet, costs it and queues it for posting.
     */
    public void handleTripEvent(SensorSnapshot tripEventPacket, boolean recentlyCreated) {
        if (trip == null) return;

        try {
            // trip id is derived from the vehicle id, start time and trip index
            String tripId = TimedRecord.computeDigest(trip.getVehicleId(), tripEventPacket.packedTime, tripEventPacket.sensorTime);

            // The record lookup, event creation and cost all happen inside one transaction.
            RealmRepository.getInstance().realm.beginTransaction();
            timber.log.Timber.d("Trip - rxTripEvent - beginTransaction");

            Vehicle currentTrip = RealmRepository.getInstance().findOrCreateTrip(tripId, trip);

            // create the trip event from packet
            SensorSample tripEvent = RealmRepository.getInstance().createTripEvent(currentTrip);
            // The measurement is applied before the cost is computed, since the cost reads its
            // precision, timestamps and duration.
            tripEvent.applyMeasurement(tripEventPacket);

            // calculate trip event cost
            tripEvent.setMedian(calculateEventCost(tripEvent));

            // commit trip
            RealmRepository.getInstance().realm.commitTransaction();
            // The event is queued for posting only after the commit succeeds.
            RealmRepository.getInstance().queueTripEventPost(tripEvent);
        } catch (Exception e) {
            ErrorLogger.logError("rxTripEvent", e);
            if (RealmRepository.getInstance().realm.isInTransaction()) {
                RealmRepository.getInstance().realm.cancelTransaction();
            }
        }
    }

    /**
     * Returns the instance created at class load.
     */
    public static TripManager getInstance() {
        return instance;
    }

    /**
     * Delegates to the extension that inserts the detail and queues it for sync.
     */
    public void storeTripDetail(TripDetailDomain tripDetail) {
        OperationEntityExtensionKt.insertTripDetailToDatabaseAndAddToSyncQueueJava(tripDetail, detailStore);
    }

    // Add listener interface that attaches event listener to the trip manager
    public void addListener2(TripListener listener, String key2) {
        // Duplicate keys are allowed; removeListenerByKey drops every entry with that key.
        listeners.add(new ListenerEntry(listener, key2));
    }

    /**
     * Replacing a tracker does not stop the previous one; the new one is started and stopped with
     * later sessions.
     */
    public void setFirstTracker(RealTimeListener tracker) {
        this.firstTracker = tracker;
    }

    /**
     * The second tracker is also told about every detail packet in handleTripDetail.
     */
    public void setSecondTracker(RealTimeListener tracker) {
        this.secondTracker = tracker;
    }

    @Override
    public void onSpeedLimit(Integer speedLimit) {
        // A null limit is ignored; any other value is sent to the connector with 15 and null as
        // the extra arguments.
        if (speedLimit == null) return;

        VehicleConnectionManager.getInstance().serviceConnector.requestSpeedLimit(speedLimit, 15, null);
    }

    /**
     * Becomes true once openTripSession2 finishes and false in closeTripSession2; pauseTrip leaves
     * it unchanged.
     */
    public boolean isSessionOpen() {
        return sessionOpen;
    }

    /**
     * Sets the vehicle that every packet handler and the odometer check require.
     */
    public void loadTrip(String tripId) {
        this.trip = RealmRepository.getInstance().findVehicleById(tripId);
    }

}
