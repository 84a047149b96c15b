/*
 * Loads the current vehicle's reminders and turns them into the rows RallaNexAdapter shows. A load
 * first fetches the odometer and refreshes enabled features on an io thread. Then, on the main
 * thread, loadReminders reads each enabled reminder type's latest log, sometimes after writing
 * cloud reminders into Realm in the background. buildItems turns the reminders into progress
 * trackers, sorts them by urgency and puts them after a header, engine and odometer rows and
 * optional banner, subscription and quote rows. currentVehicle is shared state: results for any
 * other vehicle are dropped, and vehicles holds the list that selectVehicle indexes into.
 */
package car.health;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import api.responses.ServiceReminder;

import app.concurrent.ReminderType;
import app.concurrent.UnitConverter;

import app.datastore2.RealmRepository;
import app.datastore2.SessionManager;
import app.datastore2.VehicleConnectionManager;

import app.di.ServiceLocator;

import app.location2.UnitPreferences;

import app.remote.MiteNoApi;

import app.repository2.FeatureRepository;
import app.repository2.RealmVehiclesRepository;

import app.vehicle.health.VehicleHealth;

import app.vehicle3.DiagnosticTroubleCode;
import app.vehicle3.TripSummary;
import app.vehicle3.UserSettings;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleProfile;

import rallanex.header.RallaNexHeaderModel;

import device.Feature;

import app.user.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import user.current.CurrentUserResolver;

import mvp.BasePresenter;

import kotlinx.datetime.Instant;

import logging.Logger2;

/**
 * Presenter for the car health list. It loads reminders for the current vehicle and builds a flat
 * list of ItemWrapper rows for RallaNexAdapter. Each row's index field picks its row kind: 0
 * header, 1 odometer, 2 single tracker, 3 registration tracker group, 4 service quote, 5 roadside
 * banner, 6 subscription, 7 engine.
 */
public class RallaNexPresenter extends BasePresenter<RallaNexView> {
    /**
     * Read once at construction; the static interval helpers look the settings up again on every
     * call.
     */
    private final UserSettings userSettings = SessionManager.getInstance().getUserSettings();
    private final RealmRepository database = RealmRepository.getInstance();
    private final RealmVehiclesRepository vehicleRepository = ServiceLocator.getService(RealmVehiclesRepository.class);
    private Vehicle2 currentVehicle;
    private final CurrentUserResolver session = ServiceLocator.getService(CurrentUserResolver.class);
    private final FeatureRepository accountRepository = ServiceLocator.getService(FeatureRepository.class);

    /**
     * Cleared and replaced on every load, which disposes any earlier load chain still in flight.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Set by reload, with the default vehicle first and then the owned vehicles; selectVehicle
     * indexes into it.
     */
    private List<Vehicle2> vehicles;

    /**
     * Adds one result per type, in the order of reminderTypes. A type with no saved log gets a
     * blank TripSummary carrying only its type, so it still yields a tracker row. Only logs that
     * have an id are added to reminderIds.
     */
    private void addReminders(ArrayList<TripSummary> results, ArrayList<ReminderType> reminderTypes, ArrayList<String> reminderIds, Vehicle2 vehicle) {
        for (ReminderType reminderType : reminderTypes) {
            TripSummary reminder = database.findLatestMaintenanceLog(reminderType, vehicle);
            if (reminder == null) {
                reminder = new TripSummary();
                reminder.setUnitType(reminderType);
            }
            results.add(reminder);
            if (reminder.getId() != null) {
                reminderIds.add(reminder.getId());
            }
        }
    }

    /**
     * Distance interval used as the denominator of distance progress. Returns 10000 when settings
     * or the repository are missing, and for types with no distance setting, such as insurance.
     */
    public static long getServiceInterval(ReminderType unitType) {
        final UserSettings userSettings = SessionManager.getInstance().getUserSettings();
        final RealmRepository db = RealmRepository.getInstance();
        if (userSettings == null || db == null) {
            return 10000;
        }

        switch (unitType) {
            case service:
                return db.findOrCreateRallaNexSettings(userSettings).getServiceKms();
            case tyreRotation:
                return db.findOrCreateRallaNexSettings(userSettings).getTyreRotationKms();
            case tyreCondition:
                return db.findOrCreateRallaNexSettings(userSettings).getTyreConditionKms();
        }

        return 10000;
    }

    /**
     * Month interval that sets the length of a date reminder's progress window. Returns 12 when
     * settings are missing, and for tyre rotation and tyre condition.
     */
    public static int getIntervalMonths(ReminderType unitType) {
        final UserSettings userSettings = SessionManager.getInstance().getUserSettings();
        final RealmRepository db = RealmRepository.getInstance();
        if (userSettings == null || db == null) {
            return 12;
        }

        switch (unitType) {
            case service:
                return db.findOrCreateRallaNexSettings(userSettings).getServiceMonths();
            case insurance:
                return db.findOrCreateRallaNexSettings(userSettings).getInsuranceMonths();
            case tyrePressure:
                return db.findOrCreateRallaNexSettings(userSettings).getTyrePressureMonths();
            case registration:
                return db.findOrCreateRallaNexSettings(userSettings).getRegistrationMonths();
            case roadWorthinessCheck:
                return db.findOrCreateRallaNexSettings(userSettings).getRoadWorthinessMonths();
            case ctpInsurance:
                return db.findOrCreateRallaNexSettings(userSettings).getCtpInsuranceMonths();

        }

        return 12;
    }

    private void loadReminders(boolean showProgress, final Vehicle2 vehicle, final ResultCallback<ArrayList<TripSummary>> callback) {
        final ArrayList<TripSummary> results = new ArrayList<>();
        final ArrayList<String> reminderIds = new ArrayList<>();
        if (vehicle == null) {
            callback.onResult(results);
        }

        // Enabled types are added in a fixed order. That order becomes the order of results, and
        // so the order of equal-progress rows after the stable sort.
        ArrayList<ReminderType> reminderTypes = new ArrayList<ReminderType>() {{
            if (database.findOrCreateRallaNexSettings(userSettings).isServiceEnabled()) {
                add(ReminderType.service);
            }
            if (database.findOrCreateRallaNexSettings(userSettings).isInsuranceEnabled()) {
                add(ReminderType.insurance);
            }
            if (database.findOrCreateRallaNexSettings(userSettings).isTyrePressureEnabled()) {
                add(ReminderType.tyrePressure);
            }
            if (database.findOrCreateRallaNexSettings(userSettings).isTyreRotationEnabled()) {
                add(ReminderType.tyreRotation);
            }
            if (database.findOrCreateRallaNexSettings(userSettings).isTyreConditionEnabled()) {
                add(ReminderType.tyreCondition);
            }


            if (database.findOrCreateRallaNexSettings(userSettings).isRegistrationEnabled()) {
                add(ReminderType.registration);
            }
            if (database.findOrCreateRallaNexSettings(userSettings).isRoadWorthinessEnabled()) {
                add(ReminderType.roadWorthinessCheck);
            }
            if (database.findOrCreateRallaNexSettings(userSettings).isCtpInsuranceEnabled()) {
                add(ReminderType.ctpInsurance);
            }
        }};

        // Only loads that ask for progress and have a vehicle id go to the cloud; all others read
        // local logs alone.
        if (showProgress && vehicle != null && vehicle.getVehicleId() != null) {
            MiteNoApi.getInstance().loadMaintenanceComplement(reminderIds, vehicle.getVehicleId(), cloudReminders ->
                    fetchFromCloud(results, reminderTypes, reminderIds, vehicle, callback, cloudReminders));
        } else {
            addReminders(results, reminderTypes, reminderIds, vehicle);
            callback.onResult(results);
        }
    }

    /**
     * Writes each cloud reminder into the given Realm, so it must run inside that Realm's
     * transaction. Any element that is not a ServiceReminder fails the cast.
     */
    private static void bindReminders(List cloudReminders, Realm realm) {
        for (ServiceReminder cloudReminder : (List<ServiceReminder>) cloudReminders) {
            cloudReminder.toRealm(realm);
        }
    }

    private void finishLoad(ArrayList<TripSummary> results,
                            ArrayList<ReminderType> reminderTypes,
                            ArrayList<String> reminderIds,
                            Vehicle2 vehicle, ResultCallback<ArrayList<TripSummary>> callback) {
        this.addReminders(results, reminderTypes, reminderIds, vehicle);
        callback.onResult(results);
    }

    /**
     * Runs on a background thread with its own Realm, which the try block closes. The finally
     * block posts to the main looper even if the write throws, so the callback still fires with
     * the local logs. In the normal case, addReminders reads only after the cloud data is
     * committed.
     */
    private void closeRealmAndPost(List cloudReminders,
                                   ArrayList<TripSummary> results,
                                   ArrayList<ReminderType> reminderTypes,
                                   ArrayList<String> reminderIds,
                                   Vehicle2 vehicle, ResultCallback<ArrayList<TripSummary>> callback) {
        try (Realm bgRealm = Realm.getDefaultInstance()) {
            bgRealm.executeTransaction(r -> bindReminders(cloudReminders, r));
        } finally {
            new Handler(Looper.getMainLooper()).post(() -> finishLoad(results, reminderTypes, reminderIds, vehicle, callback));
        }
    }

    /**
     * A non-empty cloud reply is written to Realm off the main thread before local logs are read.
     * An empty reply skips the write and builds results at once on the calling thread.
     */
    private void fetchFromCloud(ArrayList<TripSummary> results,
                                ArrayList<ReminderType> reminderTypes,
                                ArrayList<String> reminderIds,
                                Vehicle2 vehicle, ResultCallback<ArrayList<TripSummary>> callback,
                                List cloudReminders) {
        if (!cloudReminders.isEmpty()) {
            AsyncTask.execute(() -> closeRealmAndPost(cloudReminders, results, reminderTypes, reminderIds, vehicle, callback));
        } else {
            addReminders(results, reminderTypes, reminderIds, vehicle);
            callback.onResult(results);
        }
    }

    /**
     * The fetched odometer value is only logged. Completing the emitter is what lets the load
     * chain go on to the feature refresh.
     */
    private static void logOdometer(CompletableEmitter callback, Double vehicleCalculatedOdometer) {
        Logger2.debug("getUserVehicleCalculatedOdometer %s", vehicleCalculatedOdometer);
        callback.onComplete();
    }

    /**
     * A failed odometer fetch or feature refresh is logged, and reminders are loaded anyway, so an
     * error does not stop the list from being built.
     */
    private void onLoadError(boolean showProgress, Vehicle2 vehicle, List<Vehicle2> vehicles, Throwable error) {
        Logger2.error(error);
        loadAndShow(showProgress, vehicle, vehicles);
    }

    /** Builds the list items from the loaded reminders and shows them. */
    private void showReminders(Vehicle2 vehicle, List<Vehicle2> vehicles, ArrayList<TripSummary> results) {
        ArrayList<ItemWrapper> items = buildItems(results, vehicle, vehicles);
        this.getView().showItems(items, true);
        this.getView().showLoading(false);
    }

    /**
     * Builds a {@link VehicleHealth} for one vehicle in the switcher list.
     *
     * <p>The attention count is only set on the entry matching the selected vehicle and is
     * {@code null} for every other vehicle.
     */
    private static VehicleHealth toHealthEntry(Vehicle2 selected, int selectedAttentionCount, Vehicle2 vehicle) {
        // Matching is by vehicle id, not object identity; lastUpdate stays null when no
        // trouble-code update date is stored.
        Integer attention = vehicle.getVehicleId().equals(selected.getVehicleId()) ? selectedAttentionCount : null;
        Date updateDate = vehicle.getDtcUpdateDate();
        Instant lastUpdate = updateDate != null ? Instant.Companion.fromEpochMilliseconds(updateDate.getTime()) : null;
        return new VehicleHealth(vehicle.getVehicleId(), vehicle.getDisplayLabel(), attention, lastUpdate);
    }

    /**
     * A null vehicle ends the call before anything is shown. A null user also ends it, but only
     * after the loading indicator is turned on.
     */
    private void loadVehicleAsync(boolean showProgress, Vehicle2 vehicle, List<Vehicle2> vehicles) {
        if (vehicle == null) {
            return;
        }

        this.getView().showLoading(true);
        final String vehicleId = vehicle.getVehicleId();

        final User user = session.resolveUser();
        if (user == null) {
            return;
        }

        // Disposes the previous load first, so a slower earlier chain cannot reach onLoaded after
        // a newer one starts.
        subscriptions.clear();
        subscriptions = new CompositeDisposable();

        // concatWith starts the feature refresh only after the odometer Completable finishes. Both
        // results are delivered on the main thread, where loadAndShow touches the view.
        subscriptions.add(Completable.create(c -> fetchOdometer(vehicleId, c))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .concatWith(accountRepository.refreshEnabledFeatures(user.getUserId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onLoaded(showProgress, vehicle, vehicles), e -> onLoadError(showProgress, vehicle, vehicles, e)));
    }

    /**
     * Steps back whole calendar months and lets Calendar handle month lengths and year changes.
     */
    private Date monthsAgo(int months, Date currentDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTime();
    }

    /**
     * The header's attention count is the number of trackers with progress below 0.12, single or
     * grouped, plus one when the latest odometer log needs attention.
     */
    private ArrayList<ItemWrapper> buildItems(List<TripSummary> results, Vehicle2 vehicle, List<Vehicle2> vehicles) {
        final ArrayList<ItemWrapper> items = new ArrayList<>();
        ArrayList<TrackerItem> trackerItems = new ArrayList<>(3);
        ItemWrapper<ArrayList<TrackerItem>> tracker = new ItemWrapper<>();
        tracker.index = 3;
        int firstRegoIndex = 0;
        Double firstRegoValue = null;
        int rallaNexAlertCount = 0;
        // Registration, road-worthiness and CTP reminders go into one grouped tracker while
        // registration is enabled. Otherwise they fall through to the default case and become
        // single tracker rows.
        for (final TripSummary quote : results) {
            switch (quote.getUnitType()) {
                case roadWorthinessCheck:
                case ctpInsurance:
                case registration:
                    if (database.findOrCreateRallaNexSettings(userSettings).isRegistrationEnabled()) {
                        final TrackerItem item = buildReminderItem(quote, vehicle);
                        trackerItems.add(item);

                        // Keeps the lowest progress in the group, because the test holds whenever
                        // the new value is not above the current one. That minimum later decides
                        // where the group row is placed.
                        if (item.progress != null && (firstRegoValue == null || !(firstRegoValue < item.progress))) {
                            firstRegoValue = item.progress;
                        }

                        if (item.progress != null && item.progress < 0.12) {
                            rallaNexAlertCount++;
                        }

                        break;
                    }
                default:
                    ItemWrapper<TrackerItem> itemContainer = new ItemWrapper<>();
                    itemContainer.index = 2;
                    itemContainer.value = buildReminderItem(quote, vehicle);
                    items.add(itemContainer);
            }
        }

        // At this point items holds only single tracker rows, so the casts succeed. Ascending
        // progress puts the most urgent first. Missing progress counts as 101, above the 1.0 cap,
        // so those rows go last, and the stable sort keeps ties in results order.
        Collections.sort(items, new Comparator<ItemWrapper>() {
            @Override
            public int compare(ItemWrapper o1, ItemWrapper o2) {
                Double progress1 = ((TrackerItem) o1.value).progress;
                Double progress2 = ((TrackerItem) o2.value).progress;
                return (progress1 == null ? new Double(101) : progress1).compareTo(progress2 == null ? new Double(101) : progress2);
            }
        });

        // Only a capacity hint for merged.
        int size = results.size();
        final VehicleProfile serviceQuote = RealmRepository.getInstance().findLatestOdometerLog(vehicle.getVehicleId());
        if (serviceQuote != null) {
            if (serviceQuote.needsAttention() != null && serviceQuote.needsAttention()) {
                rallaNexAlertCount++;
            }
            size++;
        }
        final ArrayList<ItemWrapper> merged = new ArrayList<>(size);


        // firstRegoIndex is always 0: a group with any progress starts at the top, and a group
        // without one goes to the end.
        int firstRegoPosition = firstRegoValue != null ? firstRegoIndex : items.size();
        for (ItemWrapper item : items) {
            Double progress = ((TrackerItem) item.value).progress;
            if (progress != null && progress < 0.12) {
                rallaNexAlertCount++;
            }
            // Moves the group to just after the last sorted row that is more urgent than its most
            // urgent item. Example: single rows at 0.1, 0.3 and 0.8 with a group minimum of 0.25
            // give position 1, between the 0.1 and 0.3 rows.
            if (firstRegoValue != null && progress != null && progress < firstRegoValue) {
                firstRegoPosition = items.indexOf(item) + 1;
            }
        }

        tracker.value = trackerItems;
        // Uses the same setting check that sent reminders into the group, so the group row and its
        // contents appear together.
        if (database.findOrCreateRallaNexSettings(userSettings).isRegistrationEnabled()) {
            if (firstRegoPosition >= items.size()) {
                items.add(tracker);
            } else {
                items.add(firstRegoPosition, tracker);
            }
        }

        final ItemWrapper<RallaNexHeaderModel> header = new ItemWrapper<>();
        header.index = 0;
        final int selectedAttentionCount = rallaNexAlertCount;
        // The Observable runs over an in-memory list, so blockingGet returns at once with one
        // health entry per vehicle, in list order.
        final List<VehicleHealth> healthEntries = Observable.<Vehicle2>fromIterable(vehicles)
                .map(v -> toHealthEntry(vehicle, selectedAttentionCount, v))
                .toList()
                .blockingGet();
        header.value = new RallaNexHeaderModel(vehicle.getVehicleId(), healthEntries);

        merged.add(header);

        // The banner shows only when the vehicle has no roadside subscription but the user has
        // roadside access. The subscription row shows only when the vehicle has one.
        final boolean feeAvailable = accountRepository.hasRoadsideSubscription(database.realm, vehicle.getVehicleId());
        final User user = session.resolveUser();
        final boolean appBarSubscription = accountRepository.hasRoadsideAccess(user);

        if (!feeAvailable && appBarSubscription) {
            final ItemWrapper<String> roadsideAssistBanner = new ItemWrapper<>();
            roadsideAssistBanner.index = 5;
            roadsideAssistBanner.value = vehicle.getVehicleId();
            merged.add(roadsideAssistBanner);
        }

        ItemWrapper<String> engineItem = new ItemWrapper<>();
        engineItem.index = 7;

        // A vehicle without a known firmware version always shows its trouble-code count. One whose
        // firmware is too old for the DTC feature shows an update prompt instead.
        if (vehicle.getFirmwareVersion() == null || VehicleConnectionManager.getInstance().serviceConnector.isFeatureSupportedByVersion(Feature.DTC, vehicle.getFirmwareVersion())) {
            engineItem.value = DiagnosticTroubleCode.formatIssueCount(vehicle);
        } else {
            engineItem.value = "Please update DRIVEMATE";
        }
        merged.add(engineItem);

        ItemWrapper<String> odometerItem = new ItemWrapper<>();
        odometerItem.index = 1;
        Double totalDistance = database.calculateTotalDistance(vehicle);
        // The converted total is printed with no decimals and followed by the distance unit label;
        // String.format uses the default locale.
        odometerItem.value = totalDistance != null ? String.format("%.0f ", UnitConverter.toDisplayDistance(totalDistance)) + UnitPreferences.getInstance().getDistanceSummary() : "Unknown";
        merged.add(odometerItem);

        ItemWrapper<String> subscriptionItem = null;
        if (feeAvailable) {
            subscriptionItem = new ItemWrapper<>();
            subscriptionItem.index = 6;
            subscriptionItem.value = "Active";
            merged.add(subscriptionItem);
        }

        if (serviceQuote != null) {
            ItemWrapper<VehicleProfile> quoteItem = new ItemWrapper<>();
            quoteItem.index = 4;
            quoteItem.value = serviceQuote;
            merged.add(quoteItem);
        }

        // Final order: header, optional banner, engine, odometer, optional subscription, optional
        // quote, then the sorted trackers with the group placed among them.
        merged.addAll(items);


        return merged;
    }

    /**
     * Uses the distance view when the reminder has a positive max reading and the total distance
     * is known. Otherwise it uses the date view when a due time exists. With neither, progress,
     * value and unit stay unset, so the row sorts last and never counts as an alert.
     */
    private TrackerItem buildReminderItem(TripSummary reminder, Vehicle2 vehicle) {
        TrackerItem item = new TrackerItem();
        if (reminder.getMaxReading() != null && reminder.getMaxReading() > 0 && database.calculateTotalDistance(vehicle) != null) { // show kms remaining
            double distanceDriven = database.calculateTotalDistance(vehicle);
            double kmRemaining = reminder.getMaxReading() - distanceDriven;
            // Progress is remaining distance over the interval, clamped to 0.06..1.0, so overdue
            // items keep a small non-zero value. Example: max 50000, driven 47500, interval 10000
            // gives 2500/10000 = 0.25. Driven 50300 gives -0.03, which becomes 0.06 and is shown
            // as overdue, with the absolute distance converted for display.
            item.progress = new Double(Math.max(Math.min(kmRemaining / getServiceInterval(reminder.getUnitType()), 1.0), 0.06));
            item.value = String.format("%.0f ", UnitConverter.toDisplayDistance(Math.abs(kmRemaining)));
            item.unit = UnitPreferences.getInstance().getDistanceSummary() + " " + (kmRemaining < 0 ? "overdue" : "to go");
        } else if (vehicle != null && reminder.getMinTime() != null) { // show days remaining
            long timeRemaining = reminder.getMinTime().getTime() - new Date().getTime();
            // The long division by milliseconds per day cuts toward zero before widening to
            // double. So 1.9 days becomes 1, and anything under a day on either side of the due
            // time becomes 0, shown as Due now.
            double daysRemaining = timeRemaining / (24 * 60 * 60 * 1000);
            Date initialReminderTime = monthsAgo(getIntervalMonths(reminder.getUnitType()), reminder.getMinTime());
            long totalTimeRemaining = reminder.getMinTime().getTime() - initialReminderTime.getTime();
            long daysRemainingInTotal = totalTimeRemaining / (24 * 60 * 60 * 1000);
            // The window runs back from the due time by the reminder's month interval. Example: 12
            // months is about 365 days, so 30 days left gives about 0.08, below the 0.12 alert
            // threshold.
            item.progress = new Double(Math.max(Math.min(daysRemaining / (double) (daysRemainingInTotal), 1.0), 0.06));
            item.value = daysRemaining == 0 ? "Due now" : String.format("%.0f", Math.abs(daysRemaining));
            // Exactly one day left or overdue uses the singular.
            item.unit = daysRemaining == 0 ? "" : (daysRemaining < 0 ? "overdue " + (Math.abs(daysRemaining) > 1 ? "days" : "day") : (Math.abs(daysRemaining) > 1 ? "days" : "day") + " to go");
        }
        // Placeholder reminders from addReminders may have no id, so trackerId can be null.
        item.trackerId = reminder.getId();
        item.type = reminder.getUnitType();
        item.prompt = getEnterDateHint(reminder.getUnitType());
        return item;
    }


    /**
     * Starts on the user's default vehicle; selectVehicle may switch it later.
     */
    public RallaNexPresenter() {
        Vehicle2 defaultVehicle = vehicleRepository.findDefaultVehicle(session.resolveUser());
        currentVehicle = defaultVehicle;
    }

    public void reload(boolean showProgress) {
        // The default vehicle is put ahead of the owned vehicles, and vehicles is replaced before
        // loading. This way selectVehicle indexes the same list the header entries were built
        // from.
        final Vehicle2 defaultVehicle = vehicleRepository.findDefaultVehicle(session.resolveUser());
        final List<Vehicle2> loadedVehicles = vehicleRepository.getOwnedVehicles();
        if (defaultVehicle != null) {
            loadedVehicles.add(0, defaultVehicle);
        }

        this.vehicles = loadedVehicles;

        // Loads the currently selected vehicle, which need not be the default.
        loadVehicleAsync(showProgress, currentVehicle, loadedVehicles);
    }

    public Vehicle2 getCurrentVehicle() {
        return currentVehicle;
    }

    public void selectVehicle(boolean showProgress, int vehicleIndex) {
        // An index past the end, or a vehicle that is neither active nor default, clears the list
        // and falls back to the default vehicle.
        final Vehicle2 vehicle = vehicles != null && vehicleIndex < vehicles.size() ? vehicles.get(vehicleIndex) : null;
        if (vehicle == null || !vehicle.isActiveOrDefault()) {
            getView().showItems(Collections.emptyList(), false);
            currentVehicle = vehicleRepository.findDefaultVehicle(session.resolveUser());
        } else {
            this.getView().showPreviewItems();
            currentVehicle = vehicle;
        }

        // reload rebuilds vehicles, so later indexes refer to the rebuilt list.
        this.reload(showProgress);
    }

    /**
     * Only stops the view's listening; a load already running still finishes and may show items.
     */
    public void hideLoading() {
        this.getView().stopListening();
    }

    public void refresh() {
        this.getView().setupList();
        this.getView().startListening();
        // Passing true sends the load through the cloud reminder fetch.
        this.reload(true);
    }

    /**
     * Types without a case here get the Setup hint.
     */
    private String getEnterDateHint(final ReminderType reminderType) {
        switch (reminderType) {
            case service:
                return "Enter service date";
            case insurance:
                return "Enter insurance date";
            case tyrePressure:
                return "Enter check date";
            case tyreRotation:
                return "Enter rotation";
            case tyreCondition:
                return "Enter change point";
            case registration:
                return "Enter registration date";
            case roadWorthinessCheck:
                return "Enter check date";
            case ctpInsurance:
                return "Enter insurance date";
        }

        return "Setup";
    }

    /**
     * Wraps the callback-style odometer API in a Completable, so the chain goes on only when the
     * API calls back.
     */
    private static void fetchOdometer(String vehicleId, CompletableEmitter callback) {
        MiteNoApi.getInstance().loadVehicleOdometer(vehicleId, user_vehicle_calculated_odometer -> logOdometer(callback, user_vehicle_calculated_odometer));
    }

    private void onLoaded(boolean showProgress, Vehicle2 vehicle, List vehicles) {
        loadAndShow(showProgress, vehicle, vehicles);
    }

    private void loadAndShow(boolean showProgress, Vehicle2 vehicle, List<Vehicle2> vehicles) {
        loadReminders(showProgress, vehicle, results -> {
            // The identity check drops results for a vehicle the user has switched away from since
            // the load began.
            if (vehicle == currentVehicle) {
                showReminders(vehicle, vehicles, results);
            }
        });
    }

}
