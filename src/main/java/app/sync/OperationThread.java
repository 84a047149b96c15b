/*
 * Processes one queued PendingOperation, looked up by id, on whichever thread executes run. run
 * opens the Realm that every helper uses and closes it when done. prepareRequest dispatches on the
 * operation type to a builder that fills the shared path and body fields, or settles the operation
 * itself and returns false. run then deletes requests that reference demo data; other requests are
 * marked executing, sent through the API client, and handleResponse either deletes the operation
 * or reschedules it from the status code and type. Every state change happens inside its own Realm
 * transaction.
 */
package app.sync;

import android.text.TextUtils;

import app.auth2.DataMockup;
import app.concurrent.ErrorLogger;
import app.datastore2.RealmRepository;
import app.di.ServiceLocator;
import app.domain.TripDomain;
import app.domain.model.BusinessExpensesDomain;
import app.remote.ApiSerializationKt;
import app.remote.MiteNoApi;
import app.repository.TripRepository;
import app.trip3.TripStorage;

import app.vehicle3.Customer;
import app.vehicle3.DeviceReading;
import app.vehicle3.DiagnosticTroubleCode;
import app.vehicle3.OdometerLogExtensionsKt;
import app.vehicle3.SensorSample;
import app.vehicle3.SyncInfo;
import app.vehicle3.TagType;
import app.vehicle3.TripExtensionsKt;
import app.vehicle3.TripLog;
import app.vehicle3.TripSummary;
import app.vehicle3.Vehicle;
import app.vehicle3.Vehicle2;
import app.vehicle3.VehicleConvertersKt;
import app.vehicle3.VehicleEntity;
import app.vehicle3.VehicleMapper;

import co.miteno.miteno.api.HttpException;
import co.miteno.miteno.api.dto.BusinessExpensesDtoKt;
import co.miteno.miteno.api.dto.SaveGooglePlaySubscriptionPurchaseRequestDto;
import co.miteno.miteno.api.dto.SaveGooglePlaySubscriptionPurchaseRequestDtoKt;

import gateway.ConfirmTripCompletedRequestBody;

import io.realm.Realm;
import io.realm.RealmList;

import okhttp3.Response;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import api.requests.CodeEventJson;
import api.requests.ImpactEventJson;
import api.requests.LocationJson;
import api.requests.NameJson;
import api.requests.OdometerJson;
import api.requests.ServiceReminderJson;
import api.requests.TripLogJson;
import api.requests.TripSummaryJson;
import api.requests.VehicleJsonStrings;

import org.json.JSONException;

import timber.log.Timber;

/**
 * A class that handle operation waiting to be sent
 *
 */
@Deprecated
public class OperationThread implements Runnable {
  private final MiteNoApi api;
  private final TripRepository localStorage;
  /**
   * Opened at the start of run and closed in its finally block; every helper reads and writes
   * through it, so they work only while run is executing.
   */
  private Realm realm;
  private final String operationId;
  /**
   * path and body start null on each instance and are filled by a setRequest builder during
   * prepareRequest. A builder that returns early leaves them null, and run then logs invalid
   * request data instead of sending.
   */
  private String path;
  private String body;
  private final TripStorage tripService;

  /**
   * Instantiates a new Operation thread.
   *
   * @param operationId the operation id
   */
  public OperationThread(String operationId) {
    // Only stores the id and looks up services; no Realm access happens here, because the Realm is
    // opened later in run.
    this.operationId = operationId;
    this.api = MiteNoApi.getInstance();
    this.localStorage = ServiceLocator.getService(TripRepository.class);
    this.tripService = ServiceLocator.getService(TripStorage.class);
  }

  // Requests that reference the demo user or vehicle are never sent.
  private boolean isRequestFiltered() {
    // Matching is done on the lowercased path and body, so a demo marker can match only in
    // lowercase form. run calls this only after hasRequestData, so both fields are non-null here.
    String pathLower = path.toLowerCase();
    String bodyLower = body.toLowerCase();
    return pathLower.contains(DataMockup.demoUserId) || pathLower.contains(DataMockup.demoVehicleId)
            || bodyLower.contains(DataMockup.vehicleIdJson) || bodyLower.contains(DataMockup.userIdJson);
  }

  /**
   * A 2xx response deletes the operation. Odometer types treat 400 as permanent, tag types treat
   * 404 and 422 as permanent, and all other types treat only 422 as permanent; a permanent failure
   * is logged and deleted, and any other code is retried. For example, a Tag request answered with
   * 500 is rescheduled by its retry interval with attempts incremented, while a 404 deletes it.
   */
  private void handleResponse(PendingOperation item) {
    // run never reaches this with null, because prepareRequest returns false for a null item.
    if (item == null) {
      body = null;
      return;
    }
    Response response = sendRequest(item);
    if (response != null) {
      // The body is closed straight away because only the code and message are read after this,
      // and an unclosed OkHttp body holds its connection.
      response.body().close();
      Timber.d("makeRequest http response.code: %s", response.code());
      if (response.isSuccessful()) {
        updateOperationStatus(item, OperationState.finished, true);
      } else {
        switch (item.getType()) {
          case "OdometerLog":
          case "AdditionalOdometerLog":
            if (response.code() == 400) {
              reportHttpFailure(response, item);
              updateOperationStatus(item, OperationState.finished, true);
            } else {
              retry(item);
            }
            break;
          case "Tag":
          case "TagDelete":
          case "TagRemove":
            if (response.code() != 422 && response.code() != 404) {
              retry(item);
            } else {
              reportHttpFailure(response, item);
              updateOperationStatus(item, OperationState.finished, true);
            }
            break;
          default:
            if (response.code() == 422) {
              reportHttpFailure(response, item);
              updateOperationStatus(item, OperationState.finished, true);
            } else {
              retry(item);
            }
            break;
        }
      }
    } else {
      // executeRequest returns null after an IOException or IllegalStateException, or for an HTTP
      // method other than POST, PUT or DELETE; all of these are treated as transient and retried.
      Timber.d("makeRequest: response is null");
      retry(item);
    }
  }

  /**
   * Only logs; the caller decides what happens to the operation.
   */
  private void reportHttpFailure(Response response, PendingOperation item) {
    ErrorLogger.logError("Request " + item.getType() + " failed with code " + response.code(), new HttpException(response.code(), response.message()));
  }

  private void makeRequest(PendingOperation item) {
    Timber.d("makeRequest http");

    // Marks the operation executing without deleting it, so it is visible as in flight until
    // handleResponse moves it to finished and deleted, or back to ready.
    updateOperationStatus(item, OperationState.executing, false);
    handleResponse(item);
  }

  /**
   * Runs two transactions: first the state is set back to ready, then the next attempt is pushed
   * to now plus timeout milliseconds and attempts is incremented. For example, a timeout of 180000
   * at time T gives nextAttemptTime T+180000 and attempts n+1. The update is skipped if the object
   * is no longer valid.
   */
  private void reschedule(PendingOperation item, long timeout) {
    updateOperationStatus(item, OperationState.ready, false);

    realm.beginTransaction();
    if (item.isValid()) {
      item.setNextAttemptTime(new Date().getTime() + timeout);
      item.setAttempts(item.getAttempts() + 1);
    }
    realm.commitTransaction();
  }

  /**
   * isDemo reaches only the POST call, and sendRequest always passes false. Exceptions are caught
   * and leave the result null.
   */
  private Response executeRequest(PendingOperation item, boolean isDemo) {
    Response response = null;

    try {
      // There is no default branch, so an unrecognised method leaves response null.
      switch (item.getHttpMethod()) {
        case "POST":
          response = api.post(path, body, isDemo);
          break;
        case "PUT":
          response = api.put(path, body);
          break;
        case "DELETE":
          response = api.delete(path, body);
          break;
      }

    } catch (IOException e) {
      Timber.d("sendMessage: exception");
    } catch (IllegalStateException e) {
      Timber.d("sendMessage: IllegalStateException");
    }

    return response;
  }

  /**
   * An AdditionalOdometerLog operation is never sent itself; every path deletes it and returns
   * false. params must hold exactly two entries. The first is compared with the active trip id,
   * and the second is parsed as the odometer value. When no matching trip is running and the
   * vehicle named by entityId exists, a new odometer log is queued as a separate operation.
   */
  private boolean sendAdditionalOdometerLog(PendingOperation item) {
    Timber.tag("ADDITIONAL_ODOMETER_LOG").d("setRequestAddAndSendAdditionalOdometerLog");

    String storedAdditionalListLogId;
    String storedAdditionalVehicleID;
    double additionalOdometerLog;

    RealmList<String> strings = item.getParams();
    // A null or wrongly sized params list deletes the operation without retrying.
    if (strings == null || strings.size() != 2) {
      updateOperationStatus(item, OperationState.finished, true);
      return false;
    }

    storedAdditionalListLogId = strings.get(0);
    storedAdditionalVehicleID = strings.get(1);

    if (storedAdditionalListLogId == null || storedAdditionalVehicleID == null) {
      updateOperationStatus(item, OperationState.finished, true);
      return false;
    }

    TripDomain trip = TripSyncUtils.getActiveTrip(tripService);
    // While the trip named in the first param is still active, the operation is dropped and
    // nothing is queued.
    if (trip != null && trip.getId().equals(storedAdditionalListLogId)) {
      updateOperationStatus(item, OperationState.finished, true);
      return false;
    }


    Timber.tag("ADDITIONAL_ODOMETER_LOG").d("no trip running");

    // The second param holds the odometer value despite the variable name.
    additionalOdometerLog = Double.parseDouble(storedAdditionalVehicleID);
    String vehicleId = item.getEntityId();
    Vehicle2 vehicle = realm.where(Vehicle2.class)
            .equalTo("vehicleId", vehicleId)
            .findFirst();
    // If no vehicle matches, nothing is queued, but the operation is still deleted below.
    if (vehicle != null) {
      DeviceReading odometerLog = OdometerLogExtensionsKt.toRealmOdometerLog(OdometerLogExtensionsKt.upsertOdometerLogJava(additionalOdometerLog, vehicle.getVehicleId()));
      Timber.tag("ADDITIONAL_ODOMETER_LOG").d("add odometer log to operation queue");
      RealmRepository.getInstance().queueOdometerLogOperation(realm, odometerLog);
    }
    updateOperationStatus(item, OperationState.finished, true);
    return false;
  }

  /**
   * true tells run to check path and body; false means the item was null or its handler already
   * deleted or rescheduled it. Unlisted types, and builders that return early, still return true
   * with empty fields, which run logs as invalid data.
   */
  private boolean prepareRequest(PendingOperation item) {
    if (item == null) {
      body = null;
      return false;
    }

    switch (item.getType()) {
      case "SaveSubscription":
        setRequestSaveSubscription(item);
        break;
      case "TripCompletedConfirmation":
        // Only these two handlers return their own result, because they may settle the operation
        // without any request.
        return setRequestTripCompleted2(item);
      case "Trip":
        setRequestTrip(item);
        break;
      case "TripEvent":
        setRequestTripEvent(item);
        break;
      case "DTC":
        setRequestDiagnosticTroubleCode(item);
        break;
      case "BatteryLog":
        setRequestBatteryLog(item);
        break;
      case "Location":
        setRequestLocation(item);
        break;
      case "Tag":
        setRequestTag(item);
        break;
      case "TagRemove":
        setRequestTagRemove(item);
        break;
      case "MaintenanceLog":
        setRequestMaintenanceLog(item);
        break;
      case "AdditionalOdometerLog":
        return sendAdditionalOdometerLog(item);
      case "OdometerLog":
        setRequestOdometerLog(item);
        break;
      case "TagDelete":
        setRequestTagDelete(item);
        break;
      case "VehicleUpdate":
        setRequestVehicleUpdate(item);
        break;
      case "BusinessExpenses":
        setRequestBusinessExpenses(item);
        break;
    }
    return true;
  }

  /**
   * Looks up the battery log in TripLog by batteryLogId, and that record's vehicle id forms the
   * path. A JSON failure leaves body unset.
   */
  private void setRequestBatteryLog(PendingOperation item) {
    TripLog log = realm.where(TripLog.class)
        .equalTo("batteryLogId", item.getEntityId())
        .findFirst();
    path = String.format(Locale.US, "https://api.fleet.example/api/Vehicles/%s/batterylog", log.getVehicleId());
    try {
      body = TripLogJson.toJson(log).toString();
    } catch (JSONException e) {
      Timber.d("setRequestDataDTC: couldn't build DiagnosticTroubleCode request");
    }
  }

  /**
   * The reference id is used as the VehicleEntity id. A missing entity or a null mapping leaves
   * path and body unset.
   */
  private void setRequestBusinessExpenses(PendingOperation item) {
    String vehicleId = item.getReferenceId();

    VehicleEntity vehicleEntity = realm.where(VehicleEntity.class)
      .equalTo("id", vehicleId)
        .findFirst();

    if (vehicleEntity == null) return;

    BusinessExpensesDomain vehicleDomain = VehicleMapper.toVehicle(vehicleEntity);
    if (vehicleDomain == null) return;

    body = ApiSerializationKt.serializeBusinessExpenses(BusinessExpensesDtoKt.toDtoExpense(vehicleDomain));
    path = "https://api.fleet.example/api/expensesset";
  }

  @Deprecated
  private void setRequestDiagnosticTroubleCode(PendingOperation item) {
    DiagnosticTroubleCode dtc = realm.where(DiagnosticTroubleCode.class)
        .equalTo("dtcId", item.getEntityId())
        .findFirst();
    path = String.format(Locale.US, "https://api.fleet.example/api/Vehicles/%s/diagnosticTroubleCodes", dtc.getVehicleId());
    try {
      body = CodeEventJson.toJson(dtc).toString();
    } catch (JSONException e) {
      Timber.d("setRequestDataDTC: couldn't build DiagnosticTroubleCode request");
    }
  }

  /**
   * The parent id is the tag id, and it falls back to the GENERAL type name when null. The empty
   * JSON body is non-empty text, so hasRequestData passes.
   */
  private void setRequestTagDelete(PendingOperation item) {
    String tagId = item.getParentId();

    if (tagId == null) {
      tagId = TagType.GENERAL.getTypeName();
    }

    path = String.format(Locale.US, "https://api.fleet.example/api/tags/%s/%s/users/%s/trips/rel", tagId, item.getEntityId(), item.getUserId());
    body = "{}";
  }

  /**
   * A missing location deletes the operation. When the name or address is empty and both
   * coordinates exist, TripSyncUtils fills them in before serialising. If a coordinate is missing,
   * the location is sent as stored.
   */
  private void setRequestLocation(PendingOperation item) {
    SyncInfo location = realm.where(SyncInfo.class)
        .equalTo("locationId", item.getEntityId())
        .findFirst();
    if (location == null) {
      updateOperationStatus(item, OperationState.finished, true);
      return;
    }
    if (location.getName() == null || location.getName().isEmpty() ||
            location.getAddress() == null || location.getAddress().isEmpty()) {
      Double latitude = location.getLatitude();
      Double longitude = location.getLongitude();
      if (latitude == null || longitude == null) {
        path = "https://api.fleet.example/api/locations";
        try {
          body = LocationJson.toJson(location).toString();
        } catch (JSONException e) {
          Timber.d("setRequestDataLocation: couldn't build trip request");
        }
        return;
      }
      TripSyncUtils.fixLocationByAddingNameAndAddress(latitude, longitude, location, realm);
    }
    path = "https://api.fleet.example/api/locations";
    try {
      body = LocationJson.toJson(location).toString();
    } catch (JSONException e) {
      Timber.d("setRequestDataLocation: couldn't build trip request");
    }
  }

  /**
   * Matches the TripSummary whose name field equals the entity id.
   */
  private void setRequestMaintenanceLog(PendingOperation item) {
    TripSummary service = realm.where(TripSummary.class)
        .equalTo("name", item.getEntityId())
        .findFirst();
    path = String.format(Locale.US, "https://api.fleet.example/api/Vehicles/%s/maintenanceLog", service.getVehicleId());
    try {
      body = ServiceReminderJson.toJson(service).toString();
    } catch (JSONException e) {
      Timber.d("setRequestDataMaintenanceLog: couldn't build MaintenanceLog request");
    }
  }

  /**
   * A missing odometer reading deletes the operation, and path and body stay unset.
   */
  private void setRequestOdometerLog(PendingOperation item) {
    Timber.tag("SEND_ODOMETER_LOG").d("TRY TO SEND REQUEST");

    DeviceReading odometer = realm.where(DeviceReading.class)
        .equalTo("odometerId", item.getEntityId())
        .findFirst();
    if (odometer == null) {
      updateOperationStatus(item, OperationState.finished, true);
      return;
    }
    path = String.format(Locale.US, "https://api.fleet.example/api/Vehicles/%s/odometerlogs", odometer.getVehicleId());
    try {
      body = OdometerJson.toJson(odometer).toString();
    } catch (JSONException e) {
      Timber.d("setRequestDataOdometerLog: couldn't build odometerLog request");
    }
  }

  private void setRequestTagRemove(PendingOperation item) {
    // The tag id is the first param, or the GENERAL type name when params is empty. The parent id
    // fills the trip position in the path.
    String tagId = item.getParams().isEmpty() ? TagType.GENERAL.getTypeName() : item.getParams().first();

    path = String.format(Locale.US, "https://api.fleet.example/api/Trips/%s/tags/%s/rel/%s", item.getParentId(), tagId, item.getEntityId());
    body = "{}";
  }

  /**
   * Maps the user id, the parent id as the vehicle id, the reference id as the VIN and the first
   * param as the purchase token. A null token becomes an empty string, so the request is still
   * built.
   */
  private void setRequestSaveSubscription(PendingOperation item) {
    String userId = item.getUserId();
    String vehicleId = item.getParentId();
    String vin = item.getReferenceId();
    String purchaseToken = item.getParams().first();

    if (purchaseToken == null) {
      purchaseToken = "";
    }

    SaveGooglePlaySubscriptionPurchaseRequestDto req =
        new SaveGooglePlaySubscriptionPurchaseRequestDto(userId, vehicleId, vin, purchaseToken);
    body = SaveGooglePlaySubscriptionPurchaseRequestDtoKt.toJson(req);
    path = "https://subscriptions.api.fleet.example/googlesubscriptionpurchase/save-purchase";
  }

  private void setRequestTag(PendingOperation item) {
    Customer tag = realm.where(Customer.class)
        .equalTo("tag", item.getEntityId())
        .findFirst();
    // Unlike the other builders, a missing tag marks the operation finished without deleting it.
    if (tag == null) {
      realm.beginTransaction();
      item.setState(OperationState.finished);
      realm.commitTransaction();
      return;
    }

    String tagId = item.getParams().isEmpty() ? TagType.GENERAL.getTypeName() : item.getParams().first();

    path = String.format(Locale.US, "https://api.fleet.example/api/Trips/%s/tags/%s", item.getParentId(), tagId);
    try {
      body = NameJson.toJson(tag).toString();
    } catch (JSONException e) {
      Timber.d("setRequestDataTagEvent: couldn't build tag event request");
    }
  }

  /**
   * The trip record is looked up in Vehicle by tripId.
   */
  private void setRequestTrip(PendingOperation item) {
    Vehicle trip = realm.where(Vehicle.class)
        .equalTo("tripId", item.getEntityId())
        .findFirst();
    path = "https://api.fleet.example/api/Trips";
    try {
      body = TripSummaryJson.toJson(trip).toString();
    } catch (JSONException e) {
      Timber.d("setRequestDataTrip: couldn't build trip request");
    }
  }

  private void setRequestTripEvent(PendingOperation item) {
    SensorSample tripEvent = realm.where(SensorSample.class)
        .equalTo("tripEventId", item.getEntityId())
        .findFirst();

    path = "https://api.fleet.example/api/Events";

    try {
      body = ImpactEventJson.toJson(tripEvent).toString();
    } catch (JSONException e) {
      Timber.d("setRequestDataTripEvent: couldn't build trip event request");
    }
  }

  /**
   * A missing vehicle leaves the fields unset. A serialisation failure is sent to ErrorLogger
   * rather than only being logged.
   */
  private void setRequestVehicleUpdate(PendingOperation item) {
    Vehicle2 vehicle = realm.where(Vehicle2.class)
        .equalTo("vehicleId", item.getEntityId())
        .findFirst();
    if (vehicle == null) {
      return;
    }
    path = "https://api.fleet.example/api/vehicles";

    try {
      body = VehicleJsonStrings.toJsonString(VehicleConvertersKt.toDto(vehicle));
    } catch (kotlinx.serialization.SerializationException e) {
      ErrorLogger.logError("couldn't build Vehicle request json", e);
    }
  }

  /**
   * The first param is the expected number of data points. When the trip is not active and the
   * local count equals that number, the request is built and true is returned. A lower count
   * reschedules by 180000 ms. An active trip with this id, or a higher count, deletes the
   * operation. For example, with 120 expected and no active trip, 118 local reschedules and 120
   * local sends.
   */
  private boolean setRequestTripCompleted2(PendingOperation item) {
    Timber.tag("TRIP_CONFIRMATION").d("setRequestTripCompleted() tripId: %s", item.getEntityId());

    String numberOfDataPoints = item.getParams().get(0);
    if (numberOfDataPoints == null) {
      Timber.tag("TRIP_CONFIRMATION").d("setRequestTripCompleted() no tripId - cancel");
      updateOperationStatus(item, OperationState.finished, true);
      return false;
    }

    // The param must hold a base-10 integer for this to parse.
    int expectedNumberOfLogDataPointsInt = Integer.parseInt(numberOfDataPoints);
    String tripId = item.getEntityId();
    TripDomain trip = TripSyncUtils.getActiveTrip(tripService);
    long numberOfTripDetailsInLocalStorage = TripSyncUtils.getTripDetailsCount(tripId, localStorage);
    if ((trip == null || !trip.getId().equals(tripId)) && numberOfTripDetailsInLocalStorage <= expectedNumberOfLogDataPointsInt) {
      if (numberOfTripDetailsInLocalStorage == expectedNumberOfLogDataPointsInt) {
        Timber.tag("TRIP_CONFIRMATION").d("setRequestTripCompleted() numberOfTripDetailsInLocalStorage (" + numberOfTripDetailsInLocalStorage + " == " + expectedNumberOfLogDataPointsInt + ") expectedNumberOfLogDataPoints");

        TripExtensionsKt.generateAndInsertIxdaVex(tripId);

        path = String.format(Locale.US, "https://api.fleet.example/api/trips/%s/calculate-trip-stats", tripId);
        // The body carries the local count, which equals the expected count on this branch.
        body = ApiSerializationKt.serializeItem(new ConfirmTripCompletedRequestBody(numberOfTripDetailsInLocalStorage));
        return true;
      } else {
        if (numberOfTripDetailsInLocalStorage < expectedNumberOfLogDataPointsInt) {
          Timber.tag("TRIP_CONFIRMATION").d("setRequestTripCompleted() no requirements for sending meet (local < expected)" + numberOfTripDetailsInLocalStorage + " < " + expectedNumberOfLogDataPointsInt + ". Rescheduling by 180000ms.");
          reschedule(item, 180000);
          return false;
        }

        Timber.tag("TRIP_CONFIRMATION").d("setRequestTripCompleted() no requirements for sending - cancelling");
        updateOperationStatus(item, OperationState.finished, true);
        return false;
      }
    } else {
      Timber.tag("TRIP_CONFIRMATION").d("setRequestTripCompleted() Trip continuation or numberOfTripDetailsInLocalStorage: (" + numberOfTripDetailsInLocalStorage + " > " + expectedNumberOfLogDataPointsInt + ") expectedNumberOfLogDataPoints" + item.getEntityId());
      updateOperationStatus(item, OperationState.finished, true);
    }
    return false;
  }

  /**
   * Uses a single transaction, so with delete set the state write and the removal commit together.
   * An already invalid object is skipped, but the transaction still commits.
   */
  private void updateOperationStatus(PendingOperation operation, OperationState newState, boolean delete) {
    realm.beginTransaction();
    if (operation.isValid()) {
      operation.setState(newState);
      if (delete) operation.deleteFromRealm();
    }
    realm.commitTransaction();
  }

  @Override
  public void run() {
    // The default instance is opened for each run and closed in finally, so every exit path
    // releases it.
    realm = Realm.getDefaultInstance();

    try {
      // findFirst yields null when no operation has this id, and prepareRequest then returns
      // false.
      PendingOperation delete = realm.where(PendingOperation.class)
          .equalTo("id", operationId)
          .findFirst();
      if (prepareRequest(delete)) {
        if (hasRequestData()) {
          if (isRequestFiltered()) {
            // Requests that reference demo data are deleted without being sent.
            updateOperationStatus(delete, OperationState.finished, true);
          } else {
            makeRequest(delete);
          }
        } else {
          // The operation is logged but left in its current state.
          ErrorLogger.logError("OperationThread.run mRequest.isEmpty: " + TextUtils.isEmpty(body)
                  + ", mPath.isEmpty: " + TextUtils.isEmpty(path), new IllegalStateException("run: invalid request data"));
        }
      }
    } finally {
      realm.close();
    }
  }

  /**
   * Both fields must be non-empty; a literal empty JSON object counts as present.
   */
  private boolean hasRequestData() {
    return !TextUtils.isEmpty(body)
        && !TextUtils.isEmpty(path);
  }

  private void retry(PendingOperation item) {
    // Each operation supplies its own retry delay in milliseconds.
    reschedule(item, item.getRetryInterval());
  }

  private Response sendRequest(PendingOperation item) {
    return executeRequest(item, false);
  }

}
