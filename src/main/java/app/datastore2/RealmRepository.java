/*
 * Keeps the app's local data in a Realm database, using one instance that initRealm opens and that
 * the realm field exposes. It upgrades older files step by step to schema version 63, then reads
 * and writes trips (stored as Vehicle objects), vehicles (Vehicle2), user rows, diagnostic trouble
 * codes, odometer, maintenance and battery logs, locations and tags. Most writers change records
 * in short begin/commit transactions and then record the change for upload by enqueuing a
 * PendingOperation with a record id, a record kind and an HTTP method. SyncQueueManager starts at
 * once only where a caller passes instantSync. Remote work (tag posts, user settings, trouble-code
 * uploads) is built as RxJava Completables from RepositoryTasks; fire-and-forget ones are
 * subscribed here and held in compositeDisposable, and their failures are only logged. initRealm
 * must run before any method that uses the realm field.
 */
package app.datastore2;

import android.content.Context;
import android.os.Build;

import app.di.ServiceLocator;

import app.tags.TagType;

import app.remote.MiteNoApi;

import co.miteno.miteno.api.HttpException;

import app.usecase.tags.TagTripAsBusiness;

import app.domain.tripdetails.MarkTripDetailsBatchAsReady;

import app.user.usecase.GetCurrentUserUseCase;

import app.vehicle3.Customer;
import app.vehicle3.DeviceReading;
import app.vehicle3.DiagnosticTroubleCode;
import app.vehicle3.FaultCode;
import app.concurrent.FeatureKeys;
import app.vehicle3.FileRecord;
import app.vehicle3.LocationTagExtensionsKt;
import app.vehicle3.OdometerLogs;
import app.vehicle3.Preferences;
import app.vehicle3.SyncInfo;
import app.vehicle3.SensorSample;
import app.vehicle3.TripLog;
import app.vehicle3.TripSummary;
import app.vehicle3.UserSettings;
import app.vehicle3.Vehicle;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleProfile;
import app.vehicle3.VehicleSettings;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmSchema;
import io.realm.Sort;
import io.realm.exceptions.RealmException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.concurrent.ReminderType;

import app.favourites.data.TagRepository;

import app.repository2.RealmVehiclesRepository;
import app.repository2.RealmTagsRepository;

import app.migrations.BusinessTagsResendMigration;

import app.diagnostics.AddDiagnosticTroubleCodeAndSync;

import app.user.usecase.UpdateUserUseCase;
import app.user.usecase.PushUserProfileToRemote;

import app.odometer.usecase.OdometerLogFetch;

import app.net2.DateUtils;

import app.ble.device.VehicleData;

import app.sync.PendingOperation;
import app.sync.SyncQueueManager;
import app.sync.OperationState;

import app.concurrent.ErrorLogger;

import app.user.User;

public class RealmRepository {

    /**
     * The instance initRealm opens on the thread that calls it. Realm instances are confined to
     * the thread that opened them, so every method that uses this field must run on that thread.
     * syncDtcLookups, saveDtcCodes and the tag error handlers open and close their own instance
     * instead.
     */
    public Realm realm;
    /**
     * Null until initRealm builds it. initRealm tests it so its setup runs only once; a second
     * call does nothing, even with a different Context.
     */
    public RealmConfiguration realmConfiguration;
    /**
     * Created eagerly when the class is initialised. The ServiceLocator lookups in the fields
     * below therefore run at that moment, and only once, so every service they name must already
     * be registered by then.
     */
    private static final RealmRepository INSTANCE = new RealmRepository();

    /**
     * Each dependency is resolved once, when the singleton is constructed, and kept for its whole
     * life; later ServiceLocator registrations are not seen here.
     */
    private final RealmTagsRepository realmTagsRepository = ServiceLocator.getService(RealmTagsRepository.class);
    private final TagTripAsBusiness tagTripAsBusiness = ServiceLocator.getService(TagTripAsBusiness.class);
    private final RealmVehiclesRepository realmVehiclesRepository = ServiceLocator.getService(RealmVehiclesRepository.class);
    private final TagRepository tagRepository = ServiceLocator.getService(TagRepository.class);
    private final BusinessTagsResendMigration businessTagsResendMigration = ServiceLocator.getService(BusinessTagsResendMigration.class);
    private final GetCurrentUserUseCase getCurrentUserUseCase = ServiceLocator.getService(GetCurrentUserUseCase.class);
    private final UpdateUserUseCase updateUserUseCase = ServiceLocator.getService(UpdateUserUseCase.class);
    private final PushUserProfileToRemote pushUserProfileToRemote = ServiceLocator.getService(PushUserProfileToRemote.class);
    private final AddDiagnosticTroubleCodeAndSync addDiagnosticTroubleCodeAndSync = ServiceLocator.getService(AddDiagnosticTroubleCodeAndSync.class);
    private final MarkTripDetailsBatchAsReady markTripDetailsBatchAsReady = ServiceLocator.getService(MarkTripDetailsBatchAsReady.class);
    private final OdometerLogFetch odometerLogFetch = ServiceLocator.getService(OdometerLogFetch.class);

    /**
     * Holds the subscriptions of the fire-and-forget calls (trip details batch, user settings,
     * trouble-code upload, disabled features) so they can be disposed together. Each one ignores
     * success and logs failure.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Opens the database once. Realm.init must come before the configuration is built. The
     * migration below upgrades any older file when it is first opened. The configuration then
     * becomes the default so Realm.getDefaultInstance opens the same file, and the file is
     * compacted before this class opens its own instance.
     */
    public void initRealm(Context context) {
        if (realmConfiguration == null) {
            Realm.init(context);

            // UI-thread queries and writes are allowed because the methods below read and write
            // synchronously on this instance. The Rx factory is built with false, so observed
            // results are live objects rather than frozen copies.
            realmConfiguration = new RealmConfiguration.Builder()
                    .allowQueriesOnUiThread(true)
                    .allowWritesOnUiThread(true)
                    .rxFactory(new io.realm.rx.RealmObservableFactory(false))
                    .schemaVersion(63)
                    .migration(new RealmMigration() {
                        // Realm calls this only when the stored schema version is below 63. Each
                        // block below moves oldVersion from n to n + 1 and advances it itself, so
                        // the blocks chain. A file at version 60 runs the 60, 61 and 62 blocks in
                        // order; a new install runs none. The blocks must stay in ascending order,
                        // and each new step goes at the end after schemaVersion is raised.
                        @Override
                        public void migrate(DynamicRealm dynamicRealm, long oldVersion, long newVersion) {
                            // Steps work on the dynamic, string-named schema, so every table and
                            // field name here must match the stored name exactly.
                            RealmSchema schema = dynamicRealm.getSchema();

                            // Version 0 to 1 adds the OperationEntity table, keyed by a string id,
                            // with record id, metadata, a raw integer state, user id and operation
                            // type.
                            if (oldVersion == 0) {
                                schema
                                        .create("OperationEntity")
                                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("dateCreated", Date.class)
                                        .addField("dateModified", Date.class)
                                        .addField("recordId", String.class)
                                        .addField("metaData", String.class)
                                        .addField("stateRaw", Integer.class)
                                        .addField("userId", String.class)
                                        .addField("operationType", String.class);

                                oldVersion++;
                            }

                            // Boxed Double columns are nullable in Realm, so existing TripDetail
                            // rows get null coordinates rather than 0.
                            if (oldVersion == 1) {
                                schema
                                        .get("TripDetail")
                                        .addField("latitude", Double.class)
                                        .addField("longitude", Double.class);
                                oldVersion++;
                            }

                            // Location coordinates become nullable, so a row can hold no
                            // coordinate values.
                            if (oldVersion == 2) {
                                schema
                                        .get("Location")
                                        .setNullable("latitude", true)
                                        .setNullable("longitude", true);
                                oldVersion++;
                            }

                            // Makes many existing columns of User, Trip, TripDetail, TripEvent and
                            // Vehicle nullable in one step. Values already stored are kept, and
                            // later rows may hold null in them.
                            if (oldVersion == 3) {
                                schema
                                        .get("User")
                                        .setNullable("allowGPS", true)
                                        .setNullable("autocalibrationComplete", true)
                                        .setNullable("autocalibrationPercent", true)
                                        .setNullable("birthYear", true)
                                        .setNullable("graphOnboardingComplete", true)
                                        .setNullable("publicVisibility", true)
                                        .setNullable("scoreOnboardingComplete", true)
                                        .setNullable("setupComplete", true)
                                        .setNullable("welcomeComplete", true);

                                schema
                                        .get("Trip")
                                        .setNullable("accelerationScore", true)
                                        .setNullable("averageSpeed", true)
                                        .setNullable("brakingScore", true)
                                        .setNullable("calibrationRunning", true)
                                        .setNullable("co2", true)
                                        .setNullable("corneringScore", true)
                                        .setNullable("distance", true)
                                        .setNullable("fuelCost", true)
                                        .setNullable("litres", true)
                                        .setNullable("litresPerHundred", true)
                                        .setNullable("numberOfEvents", true)
                                        .setNullable("numberOfLogDataPoints", true)
                                        .setNullable("rayNotConnected", true)
                                        .setNullable("score", true)
                                        .setNullable("speedScore", true)
                                        .setNullable("tripIndex", true);

                                schema
                                        .get("TripDetail")
                                        .setNullable("co2", true)
                                        .setNullable("distance", true)
                                        .setNullable("feedbackMetric", true)
                                        .setNullable("litres", true)
                                        .setNullable("rpm", true)
                                        .setNullable("speed", true)
                                        .setNullable("throttle", true)
                                        .setNullable("xAxisAcceleration", true)
                                        .setNullable("yAxisAcceleration", true)
                                        .setNullable("zAxisGyroscope", true)
                                        .setNullable("tripDetailIndex", true);

                                schema
                                        .get("TripEvent")
                                        .setNullable("durationLevel1", true)
                                        .setNullable("durationLevel2", true)
                                        .setNullable("durationLevel3", true)
                                        .setNullable("threshold1", true)
                                        .setNullable("threshold2", true)
                                        .setNullable("threshold3", true)
                                        .setNullable("eventType", true)
                                        .setNullable("peakValue", true)
                                        .setNullable("severityPoint", true)
                                        .setNullable("latitude", true)
                                        .setNullable("longitude", true);

                                schema
                                        .get("Vehicle")
                                        .setNullable("obdConnectionDetails", true)
                                        .setNullable("obdProtocol", true)
                                        .setNullable("fuelPrice", true)
                                        .setNullable("vssECUsCount", true)
                                        .setNullable("mafECUsCount", true)
                                        .setNullable("rpmECUsCount", true)
                                        .setNullable("mapECUsCount", true)
                                        .setNullable("tpECUsCount", true)
                                        .setNullable("cerECUsCount", true)
                                        .setNullable("ECUCount", true)
                                        .setNullable("year", true)
                                        .setNullable("engineCapacity", true);

                                oldVersion++;
                            }

                            // Vehicle gains a boxed update flag and a version string; existing
                            // vehicles start with null in both.
                            if (oldVersion == 4) {
                                schema
                                        .get("Vehicle")
                                        .addField("updateAvailable", Boolean.class)
                                        .addField("updateVersion", String.class);
                                oldVersion++;
                            }

                            // Creates the preferences table and links one object of it from
                            // Vehicle. Existing vehicles get a null link, which
                            // findOrCreateVehiclePreferences fills when it finds it null.
                            if (oldVersion == 5) {
                                RealmObjectSchema vehiclePreferences = schema
                                        .create("VehiclePreferences")
                                        .addField("rayBrightness", Integer.class)
                                        .addField("rayColourScheme", Integer.class)
                                        .addField("speedThreshold", Integer.class);
                                schema.get("Vehicle")
                                        .addRealmObjectField("vehiclePreferences", vehiclePreferences);

                                oldVersion++;
                            }

                            // Trip gains a nullable scoreVersion; trips stored before this step
                            // have null.
                            if (oldVersion == 6) {
                                schema
                                        .get("Trip")
                                        .addField("scoreVersion", Integer.class);

                                oldVersion++;
                            }

                            // Creates Refill, keyed by refillId. A refill refers to its vehicle by
                            // a plain vehicleId string, not by a link.
                            if (oldVersion == 7) {
                                schema.create("Refill")
                                        .addField("refillId", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("litres", Double.class)
                                        .addField("totalCost", Double.class)
                                        .addField("pricePerLitre", Double.class)
                                        .addField("timestamp", Date.class)
                                        .addField("latitude", Double.class)
                                        .addField("longitude", Double.class)
                                        .addField("vehicleId", String.class);

                                oldVersion++;
                            }

                            // Refill gains a nullable location name.
                            if (oldVersion == 8) {
                                schema
                                        .get("Refill")
                                        .addField("locationName", String.class);

                                oldVersion++;
                            }

                            if (oldVersion == 9) {
                                // When schema.contains("Tag") is true, the Tag block is skipped, but
                                // oldVersion is still advanced, so the remaining steps run either
                                // way.
                                if (!schema.contains("Tag")) {
                                    schema.create("Tag")
                                            .addField("tag", String.class);

                                    // Trip gets a list of Tag links; the Tag table must exist at
                                    // this point, which the create call above ensures.
                                    schema.get("Trip")
                                            .addRealmListField("tags", schema.get("Tag"));
                                }

                                oldVersion++;
                            }

                            // User gains a string field holding a vehicle id; step 58 later
                            // removes a different field, bondedVehicle, and leaves this one.
                            if(oldVersion == 10) {
                                schema.get("User")
                                        .addField("bondedVehicleId", String.class);

                                oldVersion++;
                            }

                            // TripDetail gains three boxed Integer sensor columns and a Double
                            // battery voltage, all null on existing rows.
                            if(oldVersion == 11) {
                                schema.get("TripDetail")
                                        .addField("massAirFlow", Integer.class)
                                        .addField("massAirPressure", Integer.class)
                                        .addField("calculatedEngineLoad", Integer.class)
                                        .addField("batteryVoltageMillivolts", Double.class);

                                oldVersion++;
                            }

                            // Creates OdometerLog, keyed by odometerId, and links a list of them
                            // from Vehicle. Refill stores only an odometer log's id as a string.
                            if(oldVersion == 12) {
                                schema.create("OdometerLog")
                                        .addField("odometerId", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("odometerIndex", Long.class)
                                        .addField("odometerKms", Double.class)
                                        .addField("timestamp", Date.class)
                                        .addField("vehicleId", String.class);

                                schema.get("Vehicle")
                                        .addRealmListField("odometerLogs", schema.get("OdometerLog"));


                                schema.get("Refill")
                                        .addField("odometerLogId", String.class);
                                oldVersion++;
                            }

                            // RealmString wraps one string in an object. The record id list keeps
                            // this form until step 55 turns it into a plain string list.
                            if(oldVersion == 13) {
                                schema.create("RealmString")
                                        .addField("string", String.class);

                                schema.get("OperationEntity")
                                        .addRealmListField("recordsIds", schema.get("RealmString"));

                                oldVersion++;
                            }

                            // MaintenanceLog's primary key is named Id with a capital I, unlike
                            // the id keys of several other tables; any code naming it must use
                            // that spelling.
                            if(oldVersion == 14) {
                                schema.create("MaintenanceLog")
                                        .addField("Id", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("timestamp", Date.class)
                                        .addField("odometerKms", Double.class)
                                        .addField("type", String.class)
                                        .addField("dueTime", Date.class)
                                        .addField("dueKms", Double.class)
                                        .addField("vehicleId", String.class)
                                        .addField("createdAt", Date.class)
                                        .addField("updatedAt", Date.class)
                                        .addField("deletedAt", Date.class)
                                        .addField("isDeleted", Boolean.class);

                                schema.get("Vehicle")
                                        .addRealmListField("maintenanceLogs", schema.get("MaintenanceLog"));

                                oldVersion++;
                            }

                            // Links tags back to trips and creates TagTypes, which holds its type
                            // names as RealmString objects; RealmString exists from step 13.
                            if(oldVersion == 15) {
                                schema.get("Tag")
                                        .addRealmListField("taggedTrips", schema.get("Trip"));

                                schema.create("TagTypes")
                                        .addRealmListField("types", schema.get("RealmString"));

                                oldVersion++;
                            }

                            // A settings object with distance values, month periods and enabled
                            // flags, attached to User as a single object.
                            // findOrCreateRallaNexSettings fills in defaults for a user who has
                            // none.
                            if(oldVersion == 16) {
                                RealmObjectSchema rallaNexSchema = schema.create("RallaNexSettings")
                                        .addField("rotationDistance", Integer.class)
                                        .addField("conditionDistance", Integer.class)
                                        .addField("serviceDistance", Integer.class)
                                        .addField("pressureTimeMonths", Integer.class)
                                        .addField("serviceTimeMonths", Integer.class)
                                        .addField("insuranceTimeMonths", Integer.class)
                                        .addField("registrationTimeMonths", Integer.class)
                                        .addField("insuranceCTPTimeMonths", Integer.class)
                                        .addField("roadWorthinessTimeMonths", Integer.class)
                                        .addField("insuranceCTPEnabled", Boolean.class)
                                        .addField("serviceEnabled", Boolean.class)
                                        .addField("insuranceEnabled", Boolean.class)
                                        .addField("registrationEnabled", Boolean.class)
                                        .addField("tyrePressureEnabled", Boolean.class)
                                        .addField("tyreConditionEnabled", Boolean.class)
                                        .addField("tyreRotationEnabled", Boolean.class)
                                        .addField("roadWorthinessEnabled", Boolean.class);

                                schema.get("User")
                                        .addRealmObjectField("rallaNexSettings", rallaNexSchema);

                                oldVersion++;
                            }

                            // OperationEntity gains a string userInfo; existing queued operations
                            // have null there.
                            if(oldVersion == 17) {
                                schema.get("OperationEntity")
                                        .addField("userInfo", String.class);

                                oldVersion++;
                            }

                            // BusinessExpenses is keyed by Id and attached to User along with two
                            // boxed flags. Step 52 later drops the User link, and step 53 drops
                            // businessExpensesEnabled.
                            if(oldVersion == 18) {
                                RealmObjectSchema businessSchema = schema.create("BusinessExpenses")
                                        .addField("Id", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("userId", String.class)
                                        .addField("method", String.class)
                                        .addField("maxDistanceKms", Double.class)
                                        .addField("rateKm", Double.class)
                                        .addField("maximumEnabled", Boolean.class);

                                schema.get("User")
                                        .addRealmObjectField("businessExpenses", businessSchema)
                                        .addField("businessExpensesEnabled", Boolean.class)
                                        .addField("businessSoundEnabled", Boolean.class);

                                oldVersion++;
                            }

                            // Adds trouble codes keyed by dtcId and listed per Vehicle, plus two
                            // lookup tables: DTCLookup records a versioned file and DTCCode holds
                            // one entry per code string.
                            if(oldVersion == 19) {
                                RealmObjectSchema dtcSchema = schema.create("DiagnosticTroubleCode")
                                        .addField("dtcId", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("code", String.class)
                                        .addField("vehicleId", String.class)
                                        .addField("startTime", Date.class)
                                        .addField("endTime", Date.class)
                                        .addField("isNew", Boolean.class)
                                        .addField("isActive", Boolean.class)
                                        .addField("isStored", Boolean.class)
                                        .addField("isPending", Boolean.class);

                                schema.get("Vehicle")
                                        .addRealmListField("diagnosticTroubleCode", dtcSchema);

                                schema.create("DTCLookup")
                                        .addField("version", Integer.class)
                                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("file", String.class);

                                schema.create("DTCCode")
                                        .addField("code", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("description", String.class)
                                        .addField("system", String.class)
                                        .addField("severity", Integer.class)
                                        .addField("urgency", Integer.class)
                                        .addField("naming", String.class);

                                oldVersion++;
                            }

                            // Both new flags are boxed, so trips and users stored before this step
                            // have null rather than false.
                            if(oldVersion == 20){
                                schema.get("Trip")
                                        .addField("isDownloading", Boolean.class);

                                schema.get("User")
                                        .addField("shouldRestoreConnection", Boolean.class);

                                oldVersion++;
                            }

                            // Adds a calculated odometer value and the date it applies to.
                            // calculateTotalDistance uses the pair as a base reading when both are
                            // set.
                            if(oldVersion == 21){
                                schema.get("Vehicle")
                                        .addField("calculatedOdometer", Double.class)
                                        .addField("calculatedOdometerEndDate", Date.class);

                                oldVersion++;
                            }

                            // Vehicle gains a nullable fuel trim multiplier, which
                            // applyVehicleFields later writes when a value is supplied.
                            if(oldVersion == 22){
                                schema.get("Vehicle")
                                        .addField("fuelTrimMult", Double.class);

                                oldVersion++;
                            }

                            // ServiceQuote stores every cost and text as a string and is listed
                            // per Vehicle. Tag also gains the isFilterEnable flag that
                            // findFilterEnabledFeatures queries.
                            if(oldVersion == 23){
                                RealmObjectSchema serviceQuote = schema.create("ServiceQuote")
                                        .addField("serviceQuoteId", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("vehicleId", String.class)
                                        .addField("timestamp", Date.class)
                                        .addField("quoteNumber", String.class)
                                        .addField("totalCost", String.class)
                                        .addField("workHeader", String.class)
                                        .addField("workBody", String.class)
                                        .addField("partsHeader", String.class)
                                        .addField("partsBody", String.class)
                                        .addField("otherHeader", String.class)
                                        .addField("otherBody", String.class)
                                        .addField("workCost", String.class)
                                        .addField("serviceDescription", String.class)
                                        .addField("serviceLocation", String.class)
                                        .addField("discount", String.class)
                                        .addField("partsCost", String.class)
                                        .addField("notificationData", String.class)
                                        .addField("accepted", Boolean.class)
                                        .addField("completed", Boolean.class)
                                        .addField("refreshReq", Boolean.class)
                                        .addField("isSeen", Boolean.class);

                                schema.get("Vehicle")
                                        .addRealmListField("serviceQuotes", serviceQuote);

                                schema.get("Tag")
                                        .addField("isFilterEnable", Boolean.class);
                                oldVersion++;
                            }

                            // Refill gains its own nullable odometer reading, alongside the
                            // odometer log id added in step 12.
                            if(oldVersion == 24){
                                schema.get("Refill")
                                        .addField("odometerKms", Double.class);

                                oldVersion++;
                            }

                            // User gains a boxed flag; step 52 makes it required and step 53
                            // removes it.
                            if(oldVersion == 25){
                                schema.get("User")
                                        .addField("businessBulkTagEnabled", Boolean.class);
                                oldVersion++;
                            }

                            // BatteryLog is keyed by batteryLogId, the key findOrCreateBatteryLog
                            // looks rows up by; the millivolt reading is stored as a String.
                            if(oldVersion == 26){
                                schema.create("BatteryLog")
                                        .addField("batteryLogId", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("vehicleId", String.class)
                                        .addField("batteryMilivolts", String.class)
                                        .addField("startTime", Date.class)
                                        .addField("monitorLogId", Integer.class)
                                        .addField("monitorLogType", Integer.class)
                                        .addField("pauseV", Integer.class)
                                        .addField("tripCount", Integer.class);
                                oldVersion++;
                            }

                            // TripDetail gains a nullable speed limit value per detail row.
                            if(oldVersion == 27){
                                schema.get("TripDetail")
                                        .addField("speedlimit", Integer.class);
                                oldVersion++;
                            }

                            // The primitive boolean makes _isDeleted required, so existing refills
                            // get false. The boxed and string fields added here start as null
                            // unless a transform below sets them.
                            if(oldVersion == 28){
                                schema.get("Refill")
                                        .addField("_isDeleted", boolean.class);
                                schema.get("User")
                                        .addField("plan", String.class);
                                schema.get("User")
                                        .addField("userSettings", String.class);
                                schema.get("VehiclePreferences")
                                        .addField("speedLimitOffset", Integer.class);
                                schema.get("User")
                                        .addField("businessTag", Boolean.class);

                                // Set default values for existing records
                                schema.get("User").transform(new RealmObjectSchema.Function() {
                                    @Override
                                    public void apply(DynamicRealmObject obj) {
                                        obj.setBoolean("businessTag", true);
                                    }
                                });

                                // Every existing preferences row gets a speed limit offset of 3;
                                // rows created later are not touched by this step.
                                schema.get("VehiclePreferences").transform(new RealmObjectSchema.Function() {
                                    @Override
                                    public void apply(DynamicRealmObject obj) {
                                        obj.setInt("speedLimitOffset", 3);
                                    }
                                });

                                oldVersion++;
                            }

                            // Adds purpose and business tag lists in both directions between Tag
                            // and Trip, and creates Logbook, LogbookReport and LocationTag.
                            // LogbookReport's two filter lists are plain string lists, and its
                            // isCustomReport is required, so it cannot hold null.
                            if(oldVersion == 29){
                                schema.get("Tag")
                                        .addRealmListField("purposeTaggedTrips", schema.get("Trip"))
                                        .addRealmListField("businessTaggedTrips", schema.get("Trip"));

                                schema.get("Trip")
                                        .addRealmListField("purposeTags", schema.get("Tag"))
                                        .addRealmListField("businessTags", schema.get("Tag"));

                                RealmObjectSchema logbookSchema = schema.create("Logbook")
                                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("vehicleId", String.class)
                                        .addField("rego", String.class)
                                        .addField("startTime", Date.class)
                                        .addField("endTime", Date.class)
                                        .addField("odoStart", Long.class)
                                        .addField("odoEnd", Long.class)
                                        .addField("defaultToBusiness", Boolean.class)
                                        .addField("personalWeekends", Boolean.class);

                                schema.create("LogbookReport")
                                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("isCustomReport", Boolean.class, FieldAttribute.REQUIRED)
                                        .addField("vehicleId", String.class)
                                        .addField("startTime", Date.class)
                                        .addField("endTime", Date.class)
                                        .addField("businessUse", Double.class)
                                        .addRealmListField("purposeTagFilter", String.class)
                                        .addRealmListField("businessTagFilter", String.class);

                                RealmObjectSchema locationTagSchema = schema
                                        .create("LocationTag")
                                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("latitude", Double.class)
                                        .addField("longitude", Double.class)
                                        .addField("radius", Double.class)
                                        .addField("name", String.class);

                                // User links logbooks and location tags as lists; step 52 removes
                                // the logbook list again.
                                schema.get("User")
                                        .addRealmListField("logbooks", logbookSchema)
                                        .addRealmListField("torraNix", locationTagSchema);

                                schema.get("Vehicle")
                                        .addField("rego", String.class);

                                schema.get("TagTypes")
                                        .addRealmListField("purposeTypes", schema.get("RealmString"))
                                        .addRealmListField("businessTypes", schema.get("RealmString"));

                                schema.get("Vehicle")
                                        .addField("fuelConsumptionEstimation", Integer.class);

                                oldVersion++;
                            }

                            // isSync is added as a required boolean, and the transform then sets
                            // it to false on every stored location tag.
                            if (oldVersion == 30) {
                                schema.get("LocationTag")
                                        .addField("isSync", Boolean.class, FieldAttribute.REQUIRED);

                                schema.get("LocationTag")
                                        .transform((p_1) -> {
                                            markNotSynced(p_1);
                                        });

                                schema.get("User")
                                        .addField("locationNameTagRevealComplete", Boolean.class);

                                oldVersion++;
                            }

                            if (oldVersion == 31) {
                                schema.get("OperationEntity")
                                        .addRealmListField("additionalParameters", String.class);

                                oldVersion++;
                            }

                            // geoHash starts as null on every row; step 34 fills it.
                            if (oldVersion == 32) {
                                schema.get("LocationTag")
                                        .addField("geoHash", String.class);

                                oldVersion++;

                            }
                            // Divides every stored radius by 1000, e.g. 250 becomes 0.25. The step
                            // runs only for files at version 33, so no radius is divided twice.
                            if (oldVersion == 33) {
                                schema.get("LocationTag")
                                        .transform((p_1) -> {
                                            convertRadiusToKm(p_1);
                                        });

                                oldVersion++;
                            }

                            // Computes a hash from the coordinates for each tag whose geoHash is
                            // still null or empty.
                            if (oldVersion == 34) {
                                schema.get("LocationTag")
                                        .transform((p_1) -> {
                                            fillGeoHash(p_1);
                                        });

                                oldVersion++;
                            }

                            // Primitive int and long fields are required, so existing operations
                            // start at 0 attempts and 0 backoff.
                            if (oldVersion == 35) {
                                schema.get("OperationEntity")
                                        .addField("attempt", int.class)
                                        .addField("backoff", long.class);

                                oldVersion++;
                            }

                            if (oldVersion == 36) {
                                schema.get("User")
                                        .transform((p_1) -> {
                                            lowercaseEmail(p_1);
                                        });

                                oldVersion++;
                            }

                            // Creates Feature keyed by id; step 50 removes this primary key, after
                            // which several rows may share an id.
                            if(oldVersion == 37) {
                                schema.create("Feature")
                                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("status", String.class)
                                        .addField("startTime", Date.class)
                                        .addField("endTime", Date.class)
                                        .addField("userId", String.class)
                                        .addField("vehicleId", String.class)
                                        .addField("createdAt", Date.class)
                                        .addField("updatedAt", Date.class)
                                        .addField("subscriptionTypeId", String.class);

                                oldVersion++;
                            }

                            // User gains a phone string and Vehicle a colour string, both null on
                            // existing rows; updateVehicleDetails and applyVehicleFields write the
                            // colour.
                            if(oldVersion == 38) {
                                schema.get("User")
                                        .addField("phone", String.class);

                                schema.get("Vehicle")
                                        .addField("colour", String.class);

                                oldVersion++;
                            }

                            // Drops odometerIndex from OdometerLog; the values stored in it are
                            // discarded.
                            if(oldVersion == 39) {
                                schema.get("OdometerLog")
                                        .removeField("odometerIndex");

                                oldVersion++;
                            }

                            // Vehicle gains two boxed flags across this step and the next; both
                            // are null on existing vehicles.
                            if(oldVersion == 40) {
                                schema.get("Vehicle")
                                        .addField("odometerCorrupted", Boolean.class);

                                oldVersion++;
                            }

                            if(oldVersion == 41) {
                                schema.get("Vehicle")
                                        .addField("active", Boolean.class);

                                oldVersion++;
                            }

                            // Feature gains four metadata columns copied per row; metadataYear is
                            // a boxed Integer, so it may be null.
                            if(oldVersion == 42) {
                                schema.get("Feature")
                                        .addField("metadataMake", String.class)
                                        .addField("metadataModel", String.class)
                                        .addField("metadataRegistration", String.class)
                                        .addField("metadataYear", Integer.class);

                                oldVersion++;
                            }

                            // Vehicle gains a nullable date, which updateDtcUpdateDate writes.
                            if(oldVersion == 43) {
                                schema.get("Vehicle")
                                        .addField("dtcUpdateDate", Date.class);

                                oldVersion++;
                            }

                            // TripDetail gains a boxed flag, null on existing rows.
                            if(oldVersion == 44) {
                                schema.get("TripDetail")
                                        .addField("isPhoneConnected", Boolean.class);

                                oldVersion++;
                            }

                            if(oldVersion == 45) {
                                schema.get("User")
                                        .addField("weekendTripsPersonal", Boolean.class);

                                // OnboardingData uses primitive fields, so they are required and
                                // default to 0 and false for any row.
                                schema.create("OnboardingData")
                                        .addField("businessExpensesSettingsNewFeatureCount", int.class)
                                        .addField("dataExportNewFeatureCount", int.class)
                                        .addField("premiumServiceNewFeatureCount", int.class)
                                        .addField("needToShowLogbookOnboarding", boolean.class);

                                // Only files upgraded through this step get this single row, with
                                // each counter at 1 and the logbook flag true; new installs do not
                                // run it.
                                DynamicRealmObject onboardingData = dynamicRealm.createObject("OnboardingData");
                                onboardingData.setInt("businessExpensesSettingsNewFeatureCount", 1);
                                onboardingData.setInt("dataExportNewFeatureCount", 1);
                                onboardingData.setInt("premiumServiceNewFeatureCount", 1);
                                onboardingData.setBoolean("needToShowLogbookOnboarding", true);
                                oldVersion++;
                            }

                            // TagTypes gains a userId string, null on existing rows.
                            if(oldVersion == 46) {
                                schema.get("TagTypes")
                                        .addField("userId", String.class);
                                oldVersion++;
                            }

                            // User gains two boxed tag flags; step 52 makes both of them required.
                            if (oldVersion == 47) {
                                schema.get("User")
                                        .addField("purposeTagsEnabled", Boolean.class)
                                        .addField("clientTagsEnabled", Boolean.class);

                                oldVersion++;
                            }

                            // Feature gains three more metadata strings, null on existing rows.
                            if(oldVersion == 48) {
                                schema.get("Feature")
                                        .addField("metadataSubscriptionProvider", String.class)
                                        .addField("metadataPurchaseToken", String.class)
                                        .addField("metadataLatestStatus", String.class);

                                oldVersion++;
                            }

                            // Business settings become per-vehicle: BusinessExpenses gains a
                            // vehicleId, and Vehicle gains three boxed business flags.
                            if (oldVersion == 49) {
                                schema.get("BusinessExpenses")
                                        .addField("vehicleId", String.class);

                                schema.get("Vehicle")
                                        .addField("businessTrackingEnabled", Boolean.class)
                                        .addField("newTripsAsBusiness", Boolean.class)
                                        .addField("weekendTripAsPersonal", Boolean.class);

                                oldVersion++;
                            }

                            // With the primary key removed, Feature rows can no longer be upserted
                            // by id; several rows may carry the same id.
                            if(oldVersion == 50) {
                                schema.get("Feature")
                                        .removePrimaryKey();

                                oldVersion++;
                            }

                            // Vehicle's vehicleId becomes non-nullable.
                            if(oldVersion == 51) {
                                schema.get("Vehicle")
                                        .setRequired("vehicleId", true);

                                oldVersion++;
                            }

                            // Makes the listed User fields non-nullable and removes fields the
                            // User model no longer holds. The data stored in the removed fields is
                            // discarded.
                            if (oldVersion == 52) {
                                schema.get("User")
                                        .setRequired("userId", true)
                                        .setRequired("allowGPS", true)
                                        .setRequired("weekendTripsPersonal", true)
                                        .setRequired("businessBulkTagEnabled", true)
                                        .setRequired("purposeTagsEnabled", true)
                                        .setRequired("scoreOnboardingComplete", true)
                                        .setRequired("setupComplete", true)
                                        .setRequired("clientTagsEnabled", true)
                                        .setRequired("businessSoundEnabled", true)
                                        .setRequired("businessExpensesEnabled", true)
                                        .setRequired("welcomeComplete", true)
                                        .setRequired("shouldRestoreConnection", true)
                                        .setRequired("businessTag", true)
                                        .removeField("logbooks")
                                        .removeField("businessExpenses")
                                        .removeField("username")
                                        .removeField("token")
                                        .removeField("sex")
                                        .removeField("graphOnboardingComplete")
                                        .removeField("birthYear")
                                        .removeField("locationNameTagRevealComplete");

                                oldVersion++;
                            }

                            // Removes three User fields that step 52 had just made required; the
                            // settings stored in them are dropped.
                            if (oldVersion == 53) {
                                schema.get("User")
                                        .removeField("businessExpensesEnabled")
                                        .removeField("weekendTripsPersonal")
                                        .removeField("businessBulkTagEnabled");

                                oldVersion++;
                            }

                            // No schema change. It sets a flag on the injected
                            // BusinessTagsResendMigration; only files that pass through this step
                            // set it, so new installs never do.
                            if (oldVersion == 54) {
                                businessTagsResendMigration.setMigrationNeeded(true);
                                oldVersion++;
                            }

                            // The order of calls matters. The new string list is added, then
                            // filled from the old list of RealmString objects while both fields
                            // exist, then the old field is removed and the new one takes its name.
                            // Removing the old field first would lose the ids.
                            if (oldVersion == 55) {
                                schema.get("OperationEntity")
                                        .addRealmListField("tempRecordsIds", String.class)
                                        .transform((p_1) -> {
                                            copyRecordIds(p_1);
                                        })
                                        .removeField("recordsIds")
                                        .renameField("tempRecordsIds", "recordsIds");
                                oldVersion++;
                            }

                            // Vehicle gains an adapter serial number string, null on existing
                            // vehicles.
                            if (oldVersion == 56) {
                                schema.get("Vehicle")
                                        .addField("adapterSerialNumber", String.class);

                                oldVersion++;
                            }

                            // Only on Android 12 (API 31) or later does every existing user get
                            // shouldRestoreConnection set to true. On older versions the step
                            // changes no data but still advances the version.
                            if (oldVersion == 57) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    schema.get("User")
                                            .transform((p_1) -> {
                                                setShouldRestoreConnection(p_1);
                                            });
                                }
                                oldVersion++;
                            }

                            // Drops User's bondedVehicle field and its stored values.
                            if (oldVersion == 58) {
                                schema.get("User")
                                        .removeField("bondedVehicle");

                                oldVersion++;
                            }


                            // clearRalleTra reads ralleTra, so it is placed before the
                            // call that names that field. A user whose ralleTra is null is
                            // left as is.
                            if (oldVersion == 59) {
                                schema.get("User")
                                        .transform((p_1) -> {
                                            clearRalleTra(p_1);
                                        });

                                schema.get("User")
                                        .removeField("ralleTra");
                                oldVersion++;
                            }

                            // Feature gains a status string and a boxed renewal flag, both null on
                            // existing rows.
                            if (oldVersion == 60) {
                                schema.get("Feature")
                                        .addField("chargebeeStatus", String.class)
                                        .addField("appleIAPAutoRenewing", Boolean.class);

                                oldVersion++;
                            }

                            // Refill gains a boxed upload flag, so existing refills start with
                            // null rather than false.
                            if (oldVersion == 61) {
                                schema.get("Refill")
                                        .addField("isAttachmentUploaded", Boolean.class);

                                oldVersion++;
                            }

                            // Adds an id to Tag, an address and timestamps to LocationTag, and a
                            // tag id, user id and timestamps to Location. It also removes
                            // Location's startTrip and endTrip fields.
                            if (oldVersion == 62) {
                                schema.get("Tag")
                                        .addField("id", String.class);

                                schema.get("LocationTag")
                                        .addField("address", String.class)
                                        .addField("createdAt", Date.class)
                                        .addField("updatedAt", Date.class);

                                schema.get("Location")
                                        .addField("locationTagId", String.class)
                                        .addField("userId", String.class)
                                        .addField("createdAt", Date.class)
                                        .addField("updatedAt", Date.class)
                                        .removeField("endTrip")
                                        .removeField("startTrip");
                            }
                        }

                        // Helper for step 30. setBoolean needs the field to exist, so it works
                        // only after isSync has been added.
                        private static void markNotSynced(DynamicRealmObject object) {
                            object.setBoolean("isSync", false);
                        }

                        // Reads the stored radius and writes it back divided by 1000. If reading
                        // throws a RealmException, the radius is taken as 0.0 and 0.0 is written,
                        // so the transform does not fail the migration.
                        private static void convertRadiusToKm(DynamicRealmObject object) {
                            double radius;
                            try {
                                radius = object.getDouble("radius");
                            } catch (RealmException e) {
                                radius = 0.0;
                            }
                            object.setDouble("radius", radius / 1000);
                        }

                        // Computes a hash only when geoHash is null or empty, so tags that already
                        // have one keep it. A coordinate that cannot be read falls back to 0.0, so
                        // the tag gets a hash built with 0.0 for that axis instead of failing the
                        // migration.
                        private static void fillGeoHash(DynamicRealmObject object) {
                            String currentGeoHash = object.getString("geoHash");
                            if (currentGeoHash == null || currentGeoHash.isEmpty()) {
                                double latitude;
                                double longitude;
                                try {
                                    latitude = object.getDouble("latitude");
                                } catch (RealmException e) {
                                    latitude = 0.0;
                                }
                                try {
                                    longitude = object.getDouble("longitude");
                                } catch (RealmException e) {
                                    longitude = 0.0;
                                }

                                String newGeoHash = LocationTagExtensionsKt.encodeGeoHash(latitude, longitude);
                                object.setString("geoHash", newGeoHash);
                            }
                        }

                        // Locale.ROOT keeps the result independent of the device's locale; a null
                        // email is left as it is.
                        private static void lowercaseEmail(DynamicRealmObject object) {
                            String oldEmail = object.getString("email");
                            if (oldEmail == null) return;
                            String newEmail = oldEmail.toLowerCase(Locale.ROOT);
                            object.setString("email", newEmail);
                        }

                        // Reads the string out of each RealmString in the old list and collects
                        // the values, in the same order, into a new plain String list that
                        // replaces tempRecordsIds. An empty old list gives an empty new list.
                        private static void copyRecordIds(DynamicRealmObject p_1) {
                            final RealmList<DynamicRealmObject> oldRecordsIds = p_1.getList("recordsIds");
                            RealmList<String> newRecordsIds = new RealmList<>();
                            for (DynamicRealmObject obj : oldRecordsIds) {
                                newRecordsIds.add(obj.getString("string"));
                            }
                            p_1.setList("tempRecordsIds", newRecordsIds);
                        }

                        // Helper for step 57; it sets the flag to true whatever its current value.
                        private static void setShouldRestoreConnection(DynamicRealmObject pNew) {
                            pNew.setBoolean("shouldRestoreConnection", true);
                        }

                        private static void clearRalleTra(DynamicRealmObject pNew) {
                            // The linked row itself is deleted, not only the link, so no other
                            // object can still reach it.
                            RealmObject ralleTra = pNew.getObject("ralleTra");
                            if (ralleTra != null) ralleTra.deleteFromRealm();
                        }

                    })
                    .build();

            // Making this the default configuration lets every Realm.getDefaultInstance call in
            // this class open the same migrated file.
            Realm.setDefaultConfiguration(realmConfiguration);
            // Runs before this class opens its instance, because Realm compacts a file only while
            // no instance of it is open.
            Realm.compactRealm(realmConfiguration);

            // Opened on the calling thread; every method below that uses the realm field works
            // with this instance.
            realm = Realm.getDefaultInstance();
        }
    }

    /**
     * Sorting by version descending puts the highest version first, e.g. versions 2, 5 and 3 give
     * the record with 5. Returns null when no lookup record is stored.
     */
    public FileRecord findLatestDtcLookup() {
        RealmResults<FileRecord> fileRecords = realm.where(FileRecord.class)
                .sort("version", Sort.DESCENDING).findAll();
        if (fileRecords.isEmpty()) return null;
        return fileRecords.first();
    }

    /**
     * Queues an upload for the trip's start location, then its end location; either may be null,
     * which queueLocationUpdate skips.
     */
    public void queueTripLocations(Vehicle trip) {
        SyncInfo info1 = trip.getStartLocation();
        queueLocationUpdate(info1);

        SyncInfo info2 = trip.getEndLocation();
        queueLocationUpdate(info2);
    }

    /**
     * Queues the trip PUT synchronously, then starts marking the trip details batch ready in the
     * background. A failure in that second part is only logged and does not undo the queued trip
     * update.
     */
    public void queueTripUpdateAndSync(Vehicle trip) {
        queueTripUpdate(trip);
        compositeDisposable.add(RepositoryTasks.setInfoToApiQueue(markTripDetailsBatchAsReady)
                .subscribe(() -> { }, RealmRepository::logMarkTripDetailsBatchError));
    }

    /**
     * vehicle2 must be managed by the realm field's instance, because the new date is saved only
     * through that instance's transaction.
     */
    public void updateDtcUpdateDate(Vehicle2 vehicle2, Date date) {
        realm.beginTransaction();
        vehicle2.setDtcUpdateDate(date);
        realm.commitTransaction();
    }

    /**
     * Queries VehicleProfile rows by vehicleId; the ascending timestamp sort makes the last
     * element the newest. Returns null when the vehicle has none.
     */
    public VehicleProfile findLatestOdometerLog(String vehicleId) {
        RealmResults<VehicleProfile> decoderLogs = realm.where(VehicleProfile.class)
                .equalTo("vehicleId", vehicleId)
                .sort("timestamp").findAll();
        if (decoderLogs.isEmpty()) return null;
        return decoderLogs.last();
    }

    /**
     * Does nothing when SessionManager has no current user. Otherwise it writes the flag in its
     * own transaction, so it must not be called while a write is already open.
     */
    public void setSessionFlag(boolean reverb) {
        UserSettings us = SessionManager.getInstance().getCurrentUser();
        if (us == null) return;

        realm.beginTransaction();
        us.setSessionFlag(reverb);
        realm.commitTransaction();
    }

    /**
     * Sorted by start time ascending, so last() is the trip that started most recently; returns
     * null when the vehicle has none.
     */
    public Vehicle findLatestTrip(String vehicleId) {
        RealmResults<Vehicle> trips = realm.where(Vehicle.class)
                .equalTo("vehicleId", vehicleId)
                .sort("timestampStart").findAll();
        if (trips.isEmpty()) return null;
        return trips.last();
    }

    /**
     * Fetches the lookup datapacks and treats the last one as the newest. It saves that record and
     * downloads its file only when no version is known (null) or the remote version is greater:
     * stored 3 with remote 4 downloads, remote 3 does nothing. Every exception, from the network,
     * JSON or Realm, is caught and logged, so the caller never sees one.
     */
    public void syncDtcLookups(Integer version) {
        try {
            ArrayList<JSONObject> datapacks = MiteNoApi.getInstance().getDtcLookups();
            if (!datapacks.isEmpty()) {
                FileRecord fileRecord = new FileRecord(datapacks.get(datapacks.size() - 1));

                if ((version != null && fileRecord.getVersion() > version) || version == null) {
                    // A separate instance, closed by try-with-resources, so this write does not
                    // depend on the thread that owns the realm field.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(r -> saveFileRecord(fileRecord, r));
                    }
                    // Runs after the transaction has committed and the local instance has been
                    // closed.
                    MiteNoApi.getInstance().downloadDtcLookup(fileRecord.getFileName());
                }
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Filters the vehicle's own maintenance list, not the whole table, by the type's string form
     * and returns the entry with the latest timestamp. Returns null when the list is null or empty
     * or has no entry of that type.
     */
    public TripSummary findLatestMaintenanceLog(ReminderType type, Vehicle2 vehicle2) {
        RealmList<TripSummary> maintenanceLog = vehicle2.getMaintenanceLogs();

        if (maintenanceLog != null && maintenanceLog.size() > 0) {
            RealmQuery<TripSummary> query = vehicle2.getMaintenanceLogs().where()
                    .equalTo("type", type.toString());
            if (query != null && query.count() > 0) {
                TripSummary log = query.sort("timestamp").findAll().last();
                if (log != null) return log;
            }
        }
        return null;
    }

    /**
     * Queues a PUT for the log's id. With instantSync true the sync queue starts at once;
     * otherwise the operation waits for the next sync run.
     */
    public void queueMaintenanceLogUpdateSync(TripSummary log, boolean instantSync) {
        PendingOperation.enqueue(realm, log.getId(), "MaintenanceLog", "PUT", null);
        if (instantSync) SyncQueueManager.getInstance().startSync();
    }

    /**
     * Copies the live results into an ArrayList, so the returned list does not change when isNew
     * flags change. Its elements are still managed objects of the realm field's instance.
     */
    public ArrayList<DiagnosticTroubleCode> findNewDtcCodes(String vehicleId) {
        Collection<DiagnosticTroubleCode> results = realm.where(DiagnosticTroubleCode.class)
                .equalTo("isNew", true)
                .equalTo("vehicleId", vehicleId).findAll();
        return new ArrayList<>(Arrays.asList(results.toArray(new DiagnosticTroubleCode[0])));
    }

    /**
     * Commits the rego and colour first and only then queues the VehicleUpdate PUT, so the queued
     * upload refers to values that are already saved.
     */
    public void updateVehicleDetails(String rego, String colour, Vehicle2 vehicle2) {
        realm.beginTransaction();
        vehicle2.setRego(rego);
        vehicle2.setColour(colour);
        realm.commitTransaction();
        queueVehicleUpdate(vehicle2.getVehicleId());
    }

    /**
     * Writes nothing when there is no current vehicle. The interval goes to the connector's
     * current record, not to the session's vehicle, inside a transaction on the realm field's
     * instance.
     */
    public void setVehicleSettings(int gaugeUpdateFrequency) {
        if (SessionManager.getInstance().getCurrentVehicle() != null) {
            realm.beginTransaction();
            VehicleConnectionManager.getInstance().serviceConnector.getCurrentRecord().setPollIntervalSeconds(gaugeUpdateFrequency);
            realm.commitTransaction();
        }
    }

    /**
     * Finds the trip of the same vehicle whose tripIndex is one lower. If several trips share that
     * index, the descending sort returns the one that started last. Returns null when there is
     * none, e.g. for the lowest index.
     */
    public Vehicle findPreviousTrip(Vehicle currentTrip, String vehicleId) {
        return realm.where(Vehicle.class)
                .equalTo("vehicleId", vehicleId)
                .equalTo("tripIndex", currentTrip.getTripIndex() - 1)
                .sort("timestampStart", Sort.DESCENDING)
                .findFirst();
    }

    /**
     * Subscribes at once; completion is ignored and failures are logged under updateUserSettings.
     */
    public void updateUserSettings(String vehicleId) {
        compositeDisposable.add(RepositoryTasks.setUserSettings(vehicleId,
                getCurrentUserUseCase,
                updateUserUseCase,
                pushUserProfileToRemote).subscribe(() -> { }, RealmRepository::logUpdateUserSettingsError));
    }

    /**
     * Inactive codes of the vehicle, most recently ended first, copied into a fixed list as
     * findNewDtcCodes does.
     */
    public ArrayList<DiagnosticTroubleCode> findInactiveDtcCodes(String vehicleId) {
        Collection<DiagnosticTroubleCode> results = realm.where(DiagnosticTroubleCode.class)
                .equalTo("isActive", false)
                .equalTo("vehicleId", vehicleId)
                .sort("endTime", Sort.DESCENDING)
                .findAll();
        return new ArrayList<>(Arrays.asList(results.toArray(new DiagnosticTroubleCode[0])));
    }

    /**
     * Writes every field in one transaction. Nickname, make, model, fuel type and transmission are
     * always set, to null when the map has no value for them. Year, engine size, fuel trim, fuel
     * consumption estimate, rego and colour are set only when present.
     */
    public void applyVehicleFields(Vehicle2 vehicle2, HashMap<VehicleData.VehicleField, String> fields) {
        realm.beginTransaction();
        try {
        vehicle2.setDisplayName(fields.get(VehicleData.VehicleField.nickname));
        vehicle2.setMake(fields.get(VehicleData.VehicleField.make));
        vehicle2.setModel(fields.get(VehicleData.VehicleField.model));
        String year = fields.get(VehicleData.VehicleField.year);
        if (year != null) vehicle2.setYear(Integer.parseInt(year));
        String engineSize = fields.get(VehicleData.VehicleField.engineSize);
        if (engineSize != null) vehicle2.setEngineCapacity(Integer.parseInt(engineSize));
        vehicle2.setFuelType(fields.get(VehicleData.VehicleField.fuelType));
        String fuelTrim = fields.get(VehicleData.VehicleField.fuelTrim);
        if (fuelTrim != null) vehicle2.setFuelTrimMult(Double.parseDouble(fuelTrim));
        vehicle2.setTransmission(fields.get(VehicleData.VehicleField.transmission));
        String consumptionEstimation = fields.get(VehicleData.VehicleField.fuelConsumptionEstimation);
        if (consumptionEstimation != null) vehicle2.setFuelConsumptionEstimation(Integer.parseInt(consumptionEstimation));
        String rego = fields.get(VehicleData.VehicleField.rego);
        if (rego != null) vehicle2.setRego(rego);
        String colour = fields.get(VehicleData.VehicleField.colour);
        if (colour != null) vehicle2.setColour(colour);
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
    }

    /**
     * Returns the stored battery log with this id, or creates one for the vehicle. Unlike
     * findOrCreateTrip, it always opens its own transaction, so it must not be called while one is
     * open.
     */
    public TripLog findOrCreateBatteryLog(String batteryLogId, Vehicle2 vehicle2) {
        TripLog log = realm.where(TripLog.class)
                .equalTo("batteryLogId", batteryLogId).findFirst();

        if (log != null) return log;

        realm.beginTransaction();

        log = new TripLog();
        log.setBatteryLogId(batteryLogId);
        log.setVehicleId(vehicle2.getVehicleId());
        // The managed copy replaces the unmanaged object, so later changes by the caller go to the
        // database.
        log = realm.copyToRealmOrUpdate(log);
        realm.commitTransaction();
        return log;
    }

    /**
     * A new code starts with isNew true and is appended to the vehicle's trouble-code list as well
     * as stored by dtcId. An existing code is returned with its flags untouched, and it must not
     * be called inside an open transaction.
     */
    public DiagnosticTroubleCode findOrCreateDtcCode(String dtcId, Vehicle2 vehicle2) {
        DiagnosticTroubleCode dtcCode = realm.where(DiagnosticTroubleCode.class).equalTo("dtcId", dtcId).findFirst();
        if (dtcCode != null) return dtcCode;

        realm.beginTransaction();

        dtcCode = new DiagnosticTroubleCode();
        dtcCode.setIsNew(true);
        dtcCode.setDtcId(dtcId);
        dtcCode.setVehicleId(vehicle2.getVehicleId());
        dtcCode = realm.copyToRealmOrUpdate(dtcCode);
        vehicle2.getDiagnosticTroubleCode().add(dtcCode);
        realm.commitTransaction();
        return dtcCode;
    }

    /**
     * Returns the trip with this id, or a new one linked to vehicle2 and carrying its vehicle id.
     */
    public Vehicle findOrCreateTrip(String tripId, Vehicle2 vehicle2) {
        Vehicle trip = realm.where(Vehicle.class).equalTo("tripId", tripId).findFirst();

        if (trip == null) {
            // beginTransaction and commitTransaction share one inTransaction flag, so they are
            // either both skipped or both run. This lets the method be called from inside a
            // caller's write block.
            boolean inTransaction = realm.isInTransaction();
            if (!inTransaction) realm.beginTransaction();

            trip = new Vehicle();
            trip.setTripId(tripId);
            trip.setVehicleId(vehicle2.getVehicleId());

            trip.setVehicle(vehicle2);

            // copyToRealmOrUpdate returns the managed copy; the unmanaged object built above is
            // not used after this.
            trip = realm.copyToRealmOrUpdate(trip);

            if (!inTransaction) realm.commitTransaction();
            return trip;
        }
        return trip;
    }

    /**
     * Returns the user row for userId, or creates one marked as created locally. The creation
     * opens its own transaction, so it must not be called inside one.
     */
    @Deprecated
    public UserSettings findOrCreateUserSettings(String userId) {
        UserSettings userSettings = realm.where(UserSettings.class)
                .equalTo("userId", userId)
                .findFirst();

        if (userSettings == null) {
            realm.beginTransaction();
            userSettings = new UserSettings();
            userSettings.setUserId(userId);
            userSettings.setCreatedLocally(true);
            userSettings = realm.copyToRealmOrUpdate(userSettings);
            realm.commitTransaction();
            return userSettings;
        }

        return userSettings;
    }

    /**
     * Creates settings only when the user has none: each distance is 10000, the pressure period is
     * 2 months, every other period is 12 months and every reminder is enabled. userSettings must
     * be managed by the realm field's instance, and no transaction may be open.
     */
    public Preferences findOrCreateRallaNexSettings(UserSettings userSettings) {
        if (userSettings.getRallaNexSettings() == null) {
            realm.beginTransaction();
            Preferences settings = new Preferences();

            settings.setRotationDistance(10000);
            settings.setConditionDistance(10000);
            settings.setServiceDistance(10000);

            settings.setPressureTimeMonths(2);
            settings.setServiceTimeMonths(12);
            settings.setInsuranceTimeMonths(12);
            settings.setRegistrationTimeMonths(12);
            settings.setInsuranceCTPTimeMonths(12);
            settings.setRoadWorthinessTimeMonths(12);

            settings.setInsuranceCTPEnabled(true);
            settings.setServiceEnabled(true);
            settings.setInsuranceEnabled(true);
            settings.setRegistrationEnabled(true);
            settings.setTyrePressureEnabled(true);
            settings.setTyreConditionEnabled(true);
            settings.setTyreRotationEnabled(true);
            settings.setRoadWorthinessEnabled(true);

            // copyToRealm, not the update form: the settings are stored as a new row and then
            // linked from the user.
            settings = realm.copyToRealm(settings);
            userSettings.setRallaNexSettings(settings);

            realm.commitTransaction();

            return settings;
        }

        return userSettings.getRallaNexSettings();
    }

    /**
     * Follows the defaults pattern of findOrCreateRallaNexSettings but joins a caller's open
     * transaction like findOrCreateTrip. New preferences get brightness 100, colour scheme 0 and
     * speed threshold 120.
     */
    public VehicleSettings findOrCreateVehiclePreferences(Vehicle2 vehicle2) {
        if (vehicle2.getVehiclePreferences() == null) {
            boolean inTransaction = realm.isInTransaction();
            if (!inTransaction) realm.beginTransaction();

            VehicleSettings vehicleSettings = new VehicleSettings();

            vehicleSettings.setRayBrightness(100);
            vehicleSettings.setRayColourScheme(0);
            vehicleSettings.setSpeedThreshold(120);

            vehicleSettings = realm.copyToRealm(vehicleSettings);
            vehicle2.setVehiclePreferences(vehicleSettings);

            if (!inTransaction) realm.commitTransaction();
            return vehicleSettings;
        }

        return vehicle2.getVehiclePreferences();
    }

    /**
     * Counterpart of findPreviousTrip with tripIndex plus one; returns null for the highest index
     * or where indices have a gap.
     */
    public Vehicle findNextTrip(Vehicle currentTrip, String vehicleId) {
        return realm.where(Vehicle.class)
                .equalTo("vehicleId", vehicleId)
                .equalTo("tripIndex", currentTrip.getTripIndex() + 1)
                .sort("timestampStart", Sort.DESCENDING)
                .findFirst();
    }

    /**
     * Rows of Customer whose isFilterEnable is true, copied into a list; a row whose flag is null
     * or false is left out.
     */
    public ArrayList<Customer> findFilterEnabledFeatures() {
        Collection<Customer> filterEnabledFeatures = realm.where(Customer.class)
                .equalTo("isFilterEnable", true).findAll();
        return new ArrayList<>(Arrays.asList(filterEnabledFeatures.toArray(new Customer[0])));
    }

    /**
     * Keeps only trips that both start and end inside the range, with both bounds included, newest
     * start first. For 10:00 to 12:00, a trip from 9:50 to 10:30 is left out and one from 10:00 to
     * 11:00 is kept. It uses the instance passed in, so it runs on whichever thread owns that
     * instance.
     */
    public ArrayList<Vehicle> findTripsInRange(Realm realm, String vehicleId, Date start, Date end) {
        Collection<Vehicle> results = realm.where(Vehicle.class)
                .equalTo("vehicleId", vehicleId)
                .between("timestampStart", start, end)
                .between("timestampEnd", start, end)
                .sort("timestampStart", Sort.DESCENDING).findAll();
        return new ArrayList<>(Arrays.asList(results.toArray(new Vehicle[0])));
    }



    /**
     * Builds the tag-as-business call for the trip's id and subscribes it on the main thread;
     * nothing runs until the caller subscribes.
     */
    public Completable setTripDetailsSync(Vehicle trip) {
        return RepositoryTasks.tagAsBusiness(tagTripAsBusiness, trip.getTripId())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the realm field's instance; queueOdometerLogOperation holds the rule for a null vehicle
     * id.
     */
    public void storeOdometerLog(DeviceReading operation) {
        queueOdometerLogOperation(realm, operation);
    }

    /**
     * Removes the row locally only; no delete is queued for upload here. An unknown id does
     * nothing.
     */
    public void deleteOdometerLog(String odometerLogId) {
        DeviceReading odometerLog = realm.where(DeviceReading.class)
                .equalTo("odometerId", odometerLogId)
                .findFirst();
        if (odometerLog != null) {
            realm.beginTransaction();
            odometerLog.deleteFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Each code gets its own transaction followed by an upload of the changed code. A code handled
     * earlier in the loop stays inactive whatever happens to later ones.
     */
    public void deactivateDtcCodes(String vehicleId) {
        ArrayList<DiagnosticTroubleCode> dtcCodes = findActiveDtcCodes(vehicleId);
        for (DiagnosticTroubleCode code : dtcCodes) {
            realm.beginTransaction();
            code.setIsActive(false);
            realm.commitTransaction();
            // As storeCodes saves each code it changes: the server learns the code is cleared.
            saveDiagnosticTroubleCode(code);
        }
    }

    /**
     * One transaction per code. Nothing is uploaded, so the isNew change stays local.
     */
    public void markDtcCodesNotNew(String vehicleId) {
        ArrayList<DiagnosticTroubleCode> dtcCodes = findNewDtcCodes(vehicleId);
        for (DiagnosticTroubleCode code : dtcCodes) {
            realm.beginTransaction();
            code.setIsNew(false);
            realm.commitTransaction();
        }
    }

    /**
     * Adds the tag by its code without starting a sync at once.
     */
    public Completable enqueueFilterTagAdd(Customer tag, String tripId, app.vehicle3.TagType tagType) {
        return enqueueTagAdd(tag.getCode(), tripId, tagType, false);
    }

    /**
     * A null tag gives an errored Completable and changes nothing. Otherwise the post is lazy:
     * nothing is sent until subscription, and if it fails, a removal of the same tag is queued to
     * undo it.
     */
    public Completable enqueueTagAdd(String tag, String tripId, app.vehicle3.TagType type, boolean instantSync) {
        if (tag == null) {
            return Completable.error(new Exception("Tag cannot be null!"));
        }
        TagType tagType = type.toTagTypeDomain();
        return RepositoryTasks.postTag(tagRepository, tripId, tagType, tag)
                .doOnError(e -> reportTagAddError(tag, tripId, tagType, instantSync));
    }

    /**
     * Same shape as enqueueTagAdd with the compensation reversed: on failure, the tag's add is
     * queued again.
     */
    public Completable enqueueTagRemove(String tag, String tripId, app.vehicle3.TagType type, boolean instantSync) {
        if (tag == null) {
            return Completable.error(new Exception("Tag cannot be null!"));
        }
        TagType tagType = type.toTagTypeDomain();
        return RepositoryTasks.deleteTag(tagRepository, tripId, tagType, tag)
                .doOnError(e -> reportTagRemoveError(tag, tripId, tagType, instantSync));
    }

    // A failed remote add is undone by queueing a removal
    private void reportTagAddError(String tag, String tripId, TagType tagType, boolean instantSync) {
        // Opens its own instance because enqueueGeneralTagAdd subscribes on an IO thread, where
        // the realm field may not be used.
        try (Realm backgroundRealm = Realm.getDefaultInstance()) {
            queueTagRemoveOperation(backgroundRealm, tag, tripId, tagType);
        }
        if (instantSync) {
            SyncQueueManager.getInstance().startSync();
        }
    }

    // A failed remote removal is undone by queueing the add again
    private void reportTagRemoveError(String tag, String tripId, TagType tagType, boolean instantSync) {
        // Like reportTagAddError, this opens its own Realm and closes it before any sync
        // starts.
        try (Realm backgroundRealm = Realm.getDefaultInstance()) {
            queueTagAddOperation(backgroundRealm, tag, tripId, tagType);
        }
        if (instantSync) {
            SyncQueueManager.getInstance().startSync();
        }
    }

    /**
     * Always gives the log a new random id, replacing any id it had, so each call stores a new row
     * rather than updating one. The stored copy is appended to the vehicle's maintenance list and
     * returned; no upload is queued here.
     */
    public TripSummary saveMaintenanceLog(TripSummary log, Vehicle2 vehicle2) {
        realm.beginTransaction();
        log.setId(UUID.randomUUID().toString());
        log.setVehicleId(vehicle2.getVehicleId());
        log = realm.copyToRealmOrUpdate(log);
        vehicle2.getMaintenanceLogs().add(log);
        realm.commitTransaction();

        return log;
    }

    /**
     * Every tag found for the trip goes through enqueueGeneralTagAdd, which posts it with type
     * GENERAL and instantSync true. The tags are the trip's general tags, by name.
     */
    public Completable buildTripDetailsSyncRx(Vehicle trip, String carId) {
        // flatMapCompletable runs the adds concurrently, each on an IO thread. The result
        // completes when all have completed and fails on the first error; a trip with no tags
        // completes at once.
        return Observable.fromIterable(trip.getTags()).map(Customer::getCode)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable((tag) -> enqueueGeneralTagAdd(trip, tag));
    }


    /**
     * Queues a POST of kind Tag for the tag on the trip, with the type's id. It uses the instance
     * passed in, so it can run off the main thread.
     */
    public void queueTagAddOperation(Realm realm, String tag, String tripId, TagType type) {
        PendingOperation.enqueueTagged(realm, tag, "Tag", "POST", tripId, type.getId());
    }

    /**
     * A log without a vehicle id is not queued; only a warning is logged. Otherwise the vehicle's
     * odometer logs are flagged as not synced before the POST is queued.
     */
    public void queueOdometerLogOperation(Realm realm, DeviceReading operation) {
        String vehicleId = operation.getVehicleId();
        if (vehicleId == null) {
            timber.log.Timber.w("addOdometerLogToOperationQueue vehicleId is null");
            return;
        }
        OdometerLogs.setSynced(false, vehicleId);
        PendingOperation.enqueue(realm, operation.getOdometerId(), "OdometerLog", "POST", null);
    }

    /**
     * Like queueTagAddOperation, but passes a key chosen by the caller to the queue.
     */
    public void queueKeyedTagAddOperation(String key, Realm realm, String tag, String tripId, TagType type) {
        PendingOperation.enqueueWithKey(key, realm, tag, "Tag", "POST", tripId, type.getId());
    }

    /**
     * Replaces the vehicle's unsaved id with the new one; nothing happens when no vehicle has
     * unsavedId. Rows that hold the old id as a plain string are not changed here.
     */
    public void updateVehicleId(String unsavedId, String vehicleId) {
        Vehicle2 vehicle2 = findVehicleById(unsavedId);
        if (vehicle2 != null) {
            realm.beginTransaction();
            vehicle2.setVehicleId(vehicleId);
            realm.commitTransaction();
        }
    }

    /**
     * Writes the business-enabled flag as true in its own transaction; userSettings must be
     * managed by the realm field's instance.
     */
    public void setBusinessEnabled(UserSettings userSettings) {
        realm.beginTransaction();
        userSettings.setBusinessEnabled(true);
        realm.commitTransaction();
    }


    /**
     * Stores every code in one transaction on a fresh instance, so on failure none is kept. Each
     * code replaces any stored one with the same primary key.
     */
    public void saveDtcCodes(List<FaultCode> faultCodes) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> saveFaultCodes(faultCodes, r));
        }
    }

    /**
     * Calls UserSettingsUpdater.update with unsavedId before the tagged flag is written locally.
     */
    public void setTagged(UserSettings userSettings, String unsavedId) {
        UserSettingsUpdater.update(unsavedId, getCurrentUserUseCase, updateUserUseCase);

        realm.beginTransaction();
        userSettings.setTagged(true);
        realm.commitTransaction();
    }

    /**
     * The operation's record id is the trip id, and the last argument is the type's name, not its
     * id as in the tag add and remove queue calls.
     */
    public void queueTagDelete(String tripId, app.vehicle3.TagType tagType) {
        PendingOperation.enqueue(realm, tripId, "TagDelete", "DELETE", tagType.getTypeName());
    }

    /**
     * Writes the business-tagged flag as true in its own transaction, like setBusinessEnabled.
     */
    public void setBusinessTagged(UserSettings userSettings) {
        realm.beginTransaction();
        userSettings.setBusinessTagged(true);
        realm.commitTransaction();
    }

    /**
     * Uploads one trouble code in the background. Failures are only logged, and the local row is
     * not rolled back.
     */
    public void saveDiagnosticTroubleCode(DiagnosticTroubleCode dtc) {
        compositeDisposable.add(RepositoryTasks.putDiagnosticTroubleCode(addDiagnosticTroubleCodeAndSync, dtc)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, RealmRepository::logPutDiagnosticTroubleCodeError));
    }

    /**
     * Returns the trip's end location, or creates one with a random id, the given owner id and the
     * trip as its end trip. copyToRealm needs an open write transaction, so the caller must
     * already be in one.
     */
    public SyncInfo findOrCreateLocation(Vehicle trip, String carId) {
        if (trip.getEndLocation() != null) {
            return trip.getEndLocation();
        }
        SyncInfo location = new SyncInfo();
        location.setLocationId(UUID.randomUUID().toString());
        location.setOwnerId(carId);
        location.setEndTripId(trip.getTripId());
        location = realm.copyToRealm(location);
        trip.setEndLocation(location);
        return location;
    }

    /**
     * Queues a Location PUT unless one for this location is already waiting. When the existing one
     * is executing, another is queued so that changes made after it started are also sent. Null
     * locations are ignored.
     */
    public void queueLocationUpdate(SyncInfo location) {
        if (location == null) return;
        PendingOperation operation = realm.where(PendingOperation.class)
                .equalTo("recordId", location.getLocationId())
                .findFirst();
        if (operation == null || operation.state == OperationState.executing) {
            PendingOperation.enqueue(realm, location.getLocationId(), "Location", "PUT", null);
        }
    }

    /**
     * Start-location counterpart of findOrCreateLocation, with the same need for an open
     * transaction.
     */
    public SyncInfo findOrCreateTripDetail(Vehicle trip, String carId) {
        if (trip.getStartLocation() != null) {
            return trip.getStartLocation();
        }
        SyncInfo tripDetails = new SyncInfo();
        tripDetails.setLocationId(UUID.randomUUID().toString());
        tripDetails.setOwnerId(carId);
        tripDetails.setStartTripId(trip.getTripId());
        tripDetails = realm.copyToRealm(tripDetails);
        trip.setStartLocation(tripDetails);
        return tripDetails;
    }

    /**
     * Creates a trip event with a random id, linked both ways to the trip. It must run inside an
     * open transaction, and it queues nothing.
     */
    public SensorSample createTripEvent(Vehicle trip) {
        SensorSample tripEvent = new SensorSample();
        tripEvent.setTripEventId(UUID.randomUUID().toString());
        tripEvent.setTripId(trip.getTripId());
        tripEvent.setTrip(trip);
        tripEvent = realm.copyToRealm(tripEvent);
        trip.getTripEvents().add(tripEvent);
        return tripEvent;
    }

    /**
     * Queues a POST for the new log; with instantSync true, the sync queue starts at once.
     */
    public void queueMaintenanceLogPost(TripSummary log, boolean instantSync) {
        PendingOperation.enqueue(realm, log.getId(), "MaintenanceLog", "POST", null);
        if (instantSync) SyncQueueManager.getInstance().startSync();
    }

    /**
     * Queues a TagRemove DELETE on the instance passed in, such as the one reportTagAddError
     * opens.
     */
    public void queueTagRemoveOperation(Realm realm, String tag, String tripId, TagType type) {
        PendingOperation.enqueueTagged(realm, tag, "TagRemove", "DELETE", tripId, type.getId());
    }

    /**
     * Active codes of the vehicle, copied into a fixed list so deactivateDtcCodes can loop over it
     * while clearing their flags.
     */
    public ArrayList<DiagnosticTroubleCode> findActiveDtcCodes(String vehicleId) {
        Collection<DiagnosticTroubleCode> results = realm.where(DiagnosticTroubleCode.class)
                .equalTo("isActive", true)
                .equalTo("vehicleId", vehicleId).findAll();
        return new ArrayList<>(Arrays.asList(results.toArray(new DiagnosticTroubleCode[0])));
    }

    public Completable enqueueFilterTagRemove(Customer tag, String tripId, app.vehicle3.TagType tagType) {
        return enqueueTagRemove(tag.getCode(), tripId, tagType, false);
    }

    /**
     * Counts in the database without loading the rows into a list.
     */
    public long countActiveDtcCodes(String vehicleId) {
        return realm.where(DiagnosticTroubleCode.class)
                .equalTo("isActive", true)
                .equalTo("vehicleId", vehicleId)
                .count();
    }

    /**
     * Counterpart of countActiveDtcCodes for codes whose isNew is true.
     */
    public long countNewDtcCodes(String vehicleId) {
        return realm.where(DiagnosticTroubleCode.class)
                .equalTo("isNew", true)
                .equalTo("vehicleId", vehicleId)
                .count();
    }

    /**
     * Inserts the record, or replaces the one with the same primary key; it must run inside the
     * caller's transaction.
     */
    private static void saveFileRecord(FileRecord record, Realm r) {
        r.copyToRealmOrUpdate(record);
    }

    /**
     * Queues a BatteryLog POST by the log's id; no sync is started.
     */
    public void queueBatteryLogPost(TripLog log) {
        PendingOperation.enqueue(realm, log.getId(), "BatteryLog", "POST", null);
    }

    /**
     * A POST that waits for the next sync run.
     */
    public void queueMaintenanceLog(TripSummary log) {
        queueMaintenanceLogPost(log, false);
    }

    /**
     * True until initRealm has opened the instance.
     */
    public boolean isRealmUninitialized() {
        return realm == null;
    }

    /**
     * Queues a Trip PUT by trip id without starting a sync.
     */
    public void queueTripUpdate(Vehicle trip) {
        PendingOperation.enqueue(realm, trip.getTripId(), "Trip", "PUT", null);
    }

    /**
     * Looks up a lookup-table entry by its code string; returns null when the code is unknown.
     */
    public FaultCode findFaultCode(String code) {
        return realm.where(FaultCode.class)
                .equalTo("code", code)
                .findFirst();
    }

    /**
     * Queues a TripEvent POST by event id; callers start the sync themselves.
     */
    public void queueTripEventPost(SensorSample event) {
        PendingOperation.enqueue(realm, event.getTripEventId(), "TripEvent", "POST", null);
    }

    /**
     * Stores the trip in its own transaction; a trip Realm holds already (one from
     * findOrCreateTrip) stays as it is, its changes being committed by the caller.
     */
    public void saveTrip(Vehicle trip) {
        // executeTransaction commits on success, and on any exception it cancels the write before
        // rethrowing.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(trip));
    }

    /**
     * Returns the one instance created when the class loads; initRealm must still be called on it.
     */
    public static RealmRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Adds one general tag with instantSync true, subscribed on an IO thread; the second parameter
     * carries the tag text passed in by buildTripDetailsSyncRx.
     */
    private CompletableSource enqueueGeneralTagAdd(Vehicle trip, String carId) {
        return enqueueTagAdd(carId, trip.getTripId(), app.vehicle3.TagType.GENERAL, true)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the Rx error in an Exception and logs it under the operation's name; the three log
     * helpers differ only in that name.
     */
    private static void logMarkTripDetailsBatchError(Throwable e) {
        ErrorLogger.logError("markTripDetailsBatchAsReady", new Exception(e));
    }

    private static void logUpdateUserSettingsError(Throwable throwable) {
        ErrorLogger.logError("updateUserSettings", new Exception(throwable));
    }

    private static void logPutDiagnosticTroubleCodeError(Throwable throwable) {
        ErrorLogger.logError("putDiagnosticTroubleCode", new Exception(throwable));
    }

    /**
     * Upserts each code by primary key inside the caller's transaction; when the list repeats a
     * key, the last entry wins.
     */
    private static void saveFaultCodes(List<FaultCode> faultCodes, Realm realm) {
        for (FaultCode code : faultCodes) {
            realm.copyToRealmOrUpdate(code);
        }
    }

    /**
     * Returns live results that follow later changes to this trip's events on the realm field's
     * thread.
     */
    public RealmResults<SensorSample> findTripEvents(String tripId) {
        return realm.where(SensorSample.class).equalTo("tripId", tripId).findAll();
    }

    /**
     * A null vehicle id gives null without a lookup; otherwise the latest odometer log comes from
     * OdometerLogFetch.
     */
    public DeviceReading findVehicleOperation(String vehicleId) {
        if (vehicleId == null) {
            return null;
        }
        return RepositoryTasks.getLatestOdometerLog(vehicleId, odometerLogFetch);
    }

    /**
     * Delegates to the vehicles repository with the realm field's instance.
     */
    public List<Vehicle2> findVehiclesForUser(User user) {
        return realmVehiclesRepository.queryVehiclesForUser(user, realm);
    }

    /**
     * Looks up a VehicleProfile row by serviceQuoteId; returns null when there is none.
     */
    public VehicleProfile findServiceQuote(String quoteId) {
        return realm.where(VehicleProfile.class).equalTo("serviceQuoteId", quoteId).findFirst();
    }

    /**
     * A null id gives null; otherwise the lookup is delegated with the realm field's instance.
     */
    public Vehicle2 findVehicleById(String vehicleId) {
        if (vehicleId == null) {
            return null;
        }
        return realmVehiclesRepository.findVehicleByIdIn(vehicleId, realm);
    }

    /**
     * Queues a VehicleUpdate PUT by vehicle id without starting a sync.
     */
    public void queueVehicleUpdate(String vehicleId) {
        PendingOperation.enqueue(realm, vehicleId, "VehicleUpdate", "PUT", null);
    }

    /**
     * Trips of the vehicle that lie wholly inside the dates, as findTripsInRange defines.
     */
    public ArrayList<Vehicle> findTripsForVehicle(Vehicle2 vehicle2, Date startsAfter, Date endsBefore) {
        return findTripsInRange(realm, vehicle2.getVehicleId(), startsAfter, endsBefore);
    }

    // Starts from the latest odometer reading (or the calculated odometer) and adds the distance of the trips since then
    public Double calculateTotalDistance(Vehicle2 vehicle2) {
        double totalDistance;
        Date lastLoggedDate;
        // Base reading: the latest odometer log if there is one, else the calculated odometer,
        // else 0 km. Its date is the log's timestamp, else the calculated end date, else now.
        DeviceReading latestOdometerLog = findVehicleOperation(vehicle2.getVehicleId());

        if (latestOdometerLog != null) {
            totalDistance = latestOdometerLog.getOdometerKms();
            lastLoggedDate = latestOdometerLog.getTimestamp();
        } else if (vehicle2.getCalculatedOdometer() == null) {
            totalDistance = 0.0;
            lastLoggedDate = vehicle2.getCalculatedOdometerEndDate() != null ? vehicle2.getCalculatedOdometerEndDate() : DateUtils.now();
        } else {
            totalDistance = vehicle2.getCalculatedOdometer();
            lastLoggedDate = vehicle2.getCalculatedOdometerEndDate() != null ? vehicle2.getCalculatedOdometerEndDate() : DateUtils.now();
        }

        Vehicle trip = findLatestTrip(vehicle2.getVehicleId());

        // When both calculated values exist, the calculated odometer is used whenever the base
        // reading is older. Take a log of 1000 km on day 1 and a calculated 1200 km on day 5. If
        // the latest trip started on day 4, the result is 1200; if it started on day 6, counting
        // restarts from 1200 on day 5.
        if (trip != null && vehicle2.getCalculatedOdometer() != null && vehicle2.getCalculatedOdometerEndDate() != null) {
            if (vehicle2.getCalculatedOdometer() != null && vehicle2.getCalculatedOdometerEndDate() != null && lastLoggedDate.before(vehicle2.getCalculatedOdometerEndDate()) && trip.getTimestampStart().before(vehicle2.getCalculatedOdometerEndDate())) {
                return vehicle2.getCalculatedOdometer();
            } else {
                totalDistance = vehicle2.getCalculatedOdometer();
                lastLoggedDate = vehicle2.getCalculatedOdometerEndDate();
            }
        } else if (vehicle2.getCalculatedOdometer() != null && vehicle2.getCalculatedOdometerEndDate() != null) {
            // With no trip at all, a base reading older than the calculated end date returns the
            // calculated odometer directly.
            if (lastLoggedDate.before(vehicle2.getCalculatedOdometerEndDate()))
                return vehicle2.getCalculatedOdometer();
        }

        // Adds the distance of each trip lying wholly between the base date and now; a trip with
        // null distance adds nothing. A base of 1200 km on day 5 plus trips of 20 and 10 km gives
        // 1230.
        for (Vehicle vehicle : findTripsForVehicle(vehicle2, lastLoggedDate, DateUtils.now())) {
            if (vehicle.getDistance() != null) {
                totalDistance = totalDistance + vehicle.getDistance();
            }
        }

        return totalDistance;
    }

    /**
     * Keeps the codes of the features the user switched off (colon-joined) on the current user.
     */
    public void setDisabledFeatures(String disabledFeatureKeys) {
        // Subscribes at once; failures are logged under setDisabledFeatures.
        compositeDisposable.add(FeatureKeys.saveDisabledFeatureKeys(getCurrentUserUseCase, updateUserUseCase, disabledFeatureKeys)
                .subscribe(() -> { }, throwable -> ErrorLogger.logError("setDisabledFeatures", new Exception(throwable))));
    }
}
