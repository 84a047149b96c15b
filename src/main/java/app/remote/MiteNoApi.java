/*
 * Wraps the backend's REST endpoints for vehicles, odometer logs, firmware, fault-code lookups,
 * friend requests, trips, maintenance and leaderboards. Most public methods wrap a blocking fetch
 * in an AsyncJob. Its success and error callbacks turn the result into the caller's callback type
 * as an Outcome, an empty list or null, so the caller hears back on both paths. GET-style calls go
 * through executeRequest, which turns a non-success status into an HttpException and rethrows it
 * unchecked, so the job's error callback handles it. Leaderboard jobs go to a shared executor, and
 * the DTC methods and the raw post/put/delete block the calling thread.
 */
package app.remote;

import android.os.AsyncTask;
import android.util.Pair;

import app.async.AsyncJob;
import app.async.Callback;
import app.async.ThrowingSupplier;
import app.auth2.SampleData;
import app.callbacks.CompletionCallback;
import app.callbacks.DoubleCallback;
import app.callbacks.ErrorCallback;
import app.callbacks.IndexedErrorCallback;
import app.callbacks.ItemCallback;
import app.callbacks.ItemListCallback;
import app.callbacks.LineItemListCallback;
import app.callbacks.NestedListCallback;
import app.callbacks.ObjectListCallback;
import app.callbacks.Outcome;
import app.callbacks.RecordListCallback;
import app.callbacks.ResponseCallback;
import app.callbacks.ResponseListCallback;
import app.callbacks.SingleRecordCallback;
import app.callbacks.StatusCallback;
import app.concurrent.SerialExecutor;
import app.datastore2.RealmRepository;
import app.datastore2.SessionManager;
import app.di.AppUtilsKt;
import app.di.ServiceLocator;
import app.net2.DateUtils;
import app.responses.FirmwareImage;
import app.vehicle2.VehicleDomain;
import app.vehicle3.DeviceReading;
import app.vehicle3.FaultCode;
import app.vehicle3.TagType;

import api.requests.OdometerJson;
import api.requests.VehicleJsonStrings;
import api.responses.ErrorInfo;
import api.responses.FirmwareListResponse;
import api.responses.LeaderboardResponse;
import api.responses.LocationResponse;
import api.responses.RecordEntry;
import api.responses.ResourceResponse;
import api.responses.ServiceReminder;
import api.responses.TimestampedResponse;
import api.responses.TripListItem;
import api.responses.TripSummary;
import api.responses.UserProfile;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.api.HttpException;

import api.ApiClient;
import app.network.BaseResponse;

import io.realm.Realm;

import app.http.CheckResponse;

import logging.Logger2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

public class MiteNoApi
{
    /**
     * Built during class initialisation, so ServiceLocator must already hold an ApiClient the
     * first time this class is touched. The constructor is public, and each extra instance looks
     * up its own client.
     */
    private static final MiteNoApi INSTANCE = new MiteNoApi();
    /**
     * Only the four leaderboard loads are submitted here, through executeOn. Every other job uses
     * AsyncJob.execute with its default scheduling.
     */
    private static final SerialExecutor executor = new SerialExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    /**
     * Resolved once in the constructor. Every request in this class, including the raw
     * post/put/delete, goes through this client.
     */
    private final ApiClient client;

    /**
     * Public, static and mutable, so one formatter is shared by all instances. It produces the
     * date bounds in the trips-complement query.
     */
    public static SimpleDateFormat dateFormat = DateUtils.getIsoFormat();

    public MiteNoApi()
    {
        client = ServiceLocator.getService(ApiClient.class);
    }

    public static MiteNoApi getInstance()
    {
        return INSTANCE;
    }

    public String formatDate(Date date)
    {
        return dateFormat.format(date);
    }

    /**
     * Calls back exactly once. An existence check that reports Success leads to an update, and
     * anything else leads to registration. The check reports Failure on a network error or a
     * non-success status, not only on a missing vehicle. For example, a 404 makes executeRequest
     * throw, onRegisterError reports Failure, and the vehicle is then registered with a POST.
     */
    public void updateVehicle(VehicleDomain vehicle, CompletionCallback callback)
    {
        checkVehicleExists(vehicle, outcome -> {
            if (outcome == Outcome.Success) {
                updateVehicleAsync(vehicle, itemOutcome -> {
                    if (itemOutcome == Outcome.Success) {
                        callback.onComplete(Outcome.Success);
                    } else {
                        callback.onComplete(Outcome.Failure);
                    }
                });
            } else {
                registerVehicleAsync(vehicle, itemOutcome -> {
                    if (itemOutcome == Outcome.Success) {
                        callback.onComplete(Outcome.Success);
                    } else {
                        callback.onComplete(Outcome.Failure);
                    }
                });
            }
        });
    }

    /**
     * Same branching as updateVehicle, then the odometer log is saved, but only after the update
     * or registration succeeded. A failed vehicle step reports Failure without touching the log. A
     * null lastLog counts as a successful save, so the result then depends on the vehicle step
     * alone.
     */
    public void updateVehicleWithLog(VehicleDomain vehicle, DeviceReading lastLog, CompletionCallback callback)
    {
        checkVehicleExists(vehicle, outcome -> {
            if (outcome == Outcome.Success) {
                updateVehicleAsync(vehicle, itemOutcome -> {
                    if (itemOutcome == Outcome.Success) {
                        saveOdometerLog(lastLog, outcome2 -> {
                            if (outcome2 == Outcome.Success) {
                                callback.onComplete(Outcome.Success);
                            } else {
                                callback.onComplete(Outcome.Failure);
                            }
                        });
                    } else {
                        callback.onComplete(Outcome.Failure);
                    }
                });
            } else {
                registerVehicleAsync(vehicle, itemOutcome -> {
                    if (itemOutcome == Outcome.Success) {
                        saveOdometerLog(lastLog, outcome2 -> {
                            if (outcome2 == Outcome.Success) {
                                callback.onComplete(Outcome.Success);
                            } else {
                                callback.onComplete(Outcome.Failure);
                            }
                        });
                    } else {
                        callback.onComplete(Outcome.Failure);
                    }
                });
            }
        });
    }

    /**
     * The request carries an empty body. Success is reported only when the status is exactly 200.
     */
    private void checkVehicleExists(VehicleDomain vehicle, CompletionCallback callback)
    {
        String url = "https://api.backend.example/api/vehicles/" + vehicle.getVehicleId();

        AsyncJob.create(() -> {
                return checkStatus(url);
            })
            .setSuccessCallback(found -> reportRegisterResult(callback, found))
            .setErrorCallback(error -> onRegisterError(callback, error))
            .execute();
    }

    /**
     * executeRequest already throws on any non-success status, so that case goes to the job's
     * error callback. This method returns false only for a success status other than 200.
     */
    private Boolean checkStatus(String url)
    {
        // A thrown HttpException escapes unchecked from here to AsyncJob, which hands it to
        // onRegisterError.
        CheckResponse response = executeRequest(url, "");

        if (response.getCode() == 200) {
            return true;
        }

        return false;
    }

    /**
     * The Boolean is unboxed, so the job must deliver a non-null value. checkStatus always returns
     * true or false.
     */
    private static void reportRegisterResult(CompletionCallback callback, Boolean found)
    {
        if (found) {
            callback.onComplete(Outcome.Success);
        } else {
            callback.onComplete(Outcome.Failure);
        }
    }

    /**
     * Handles failures of the existence check, not of registration. Reporting Failure here sends
     * updateVehicle down the registration branch.
     */
    private static void onRegisterError(CompletionCallback callback, Exception error)
    {
        Logger2.d("MiteNoAPI - registerVehicle error: " + error);
        callback.onComplete(Outcome.Failure);
    }

    /**
     * If serialisation fails, Failure is reported at once on the calling thread and no job is
     * started.
     */
    private void registerVehicleAsync(VehicleDomain vehicle, CompletionCallback callback)
    {
        String jsonRequest = null;

        try {
            jsonRequest = VehicleJsonStrings.toJsonString(vehicle);
        } catch (kotlinx.serialization.SerializationException e) {
            TimestampedResponse.withError(e.getMessage());
            callback.onComplete(Outcome.Failure);
            return;
        }

        // An effectively final copy, so the lambda below can capture it.
        final String jsonString = jsonRequest;

        AsyncJob.create(() -> registerVehicleRequest(jsonString))
            .setSuccessCallback(itemInt -> onVehicleRegistered(callback, itemInt))
            .setErrorCallback(error -> onRegisterVehicleError(callback, error))
            .execute();
    }

    /**
     * The Void result is always null. Reaching this callback alone means the POST and the body
     * check passed.
     */
    private static void onVehicleRegistered(CompletionCallback callback, Void aVoid)
    {
        callback.onComplete(Outcome.Success);
    }

    /**
     * Sends through executePost, which is postWithFlag with the flag false. The body is then
     * parsed as a TimestampedResponse, and a non-empty error field throws, so the job reports
     * Failure. The method returns null because its result only signals completion.
     */
    private Void registerVehicleRequest(String jsonString) throws Exception
    {
        String url = "https://api.backend.example/api/vehicles";

        CheckResponse response = executePost(url, jsonString);

        BaseResponse tsResponse = TimestampedResponse.parse(response.getResponse().getBody());

        if (tsResponse.error != null && tsResponse.error.length() > 0) {
            throw new Exception();
        }

        return null;
    }

    private static void onRegisterVehicleError(CompletionCallback callback, Exception error)
    {
        Logger2.e(error, "MiteNoAPI - registerVehicle error");
        callback.onComplete(Outcome.Failure);
    }

    /**
     * Mirrors registerVehicleAsync. A serialisation failure reports Failure synchronously and no
     * request is made.
     */
    private void updateVehicleAsync(VehicleDomain vehicle, CompletionCallback callback)
    {
        String jsonRequest = null;

        try {
            jsonRequest = VehicleJsonStrings.toJsonString(vehicle);
        } catch (kotlinx.serialization.SerializationException e) {
            callback.onComplete(Outcome.Failure);
            return;
        }

        final String jsonString = jsonRequest;

        AsyncJob.create(() -> updateVehicleRequest(jsonString))
            .setSuccessCallback(itemInt -> onVehicleUpdated(callback, itemInt))
            .setErrorCallback(error -> onUpdateVehicleError(callback, error))
            .execute();
    }

    private static void onVehicleUpdated(CompletionCallback callback, Void aVoid)
    {
        callback.onComplete(Outcome.Success);
    }

    /**
     * Uses the unchecked post, so a bad status does not throw inside the client and is judged
     * here. A 422 counts as done and returns before any other check. For example, 422 leads to
     * Success, 500 throws and leads to Failure, and 200 with a non-empty error field also throws.
     */
    private Void updateVehicleRequest(String jsonString) throws Exception
    {
        String url = "https://api.backend.example/api/vehicles";

        CheckResponse checked = executePostUnchecked(url, jsonString);
        // The body is parsed before the status is looked at, so parsing runs for every status, 422
        // included.
        BaseResponse tsResponse =
            TimestampedResponse.parse(checked.getResponse().getBody());

        if (checked.getCode() == 422) {
            return null;
        }

        if (!checked.isSuccessful() || (tsResponse.error != null && tsResponse.error.length() > 0)) {
            throw new Exception();
        }

        return null;
    }

    private static void onUpdateVehicleError(CompletionCallback callback, Exception error)
    {
        Logger2.e(error, "MiteNoAPI - updateVehicle error");
        callback.onComplete(Outcome.Failure);
    }

    /**
     * A null log reports Success at once on the calling thread, so callers can pass an absent
     * reading safely.
     */
    private void saveOdometerLog(DeviceReading log, StatusCallback callback)
    {
        if (log == null) {
            Logger2.d("MiteNoAPI - update OdoLog: No Log to Save");
            callback.onStatus(Outcome.Success);
        } else {
            // The vehicle id for the URL is the one the log carries.
            String vehicleId = log.getVehicleId();

            JSONObject logJson = null;

            try {
                // If the JSON conversion fails, Failure is reported before any request is made.
                logJson = OdometerJson.toJson(log);
            } catch (JSONException e) {
                callback.onStatus(Outcome.Failure);
                return;
            }

            // A final copy of the JSON object, captured by the anonymous supplier.
            final JSONObject jsonRequest = logJson;

            AsyncJob.create(new ThrowingSupplier<Void>()
                {
                    @Override
                    public Void call() throws Exception
                    {
                        String url = String.format("https://api.backend.example/api/Vehicles/%s/odometerlogs", vehicleId);

                        // The body is the log JSON as text, and the vehicle id in the path is the
                        // one read from the log, not from the VehicleDomain.
                        CheckResponse checked = executePost(url, jsonRequest.toString());
                        BaseResponse response = ResourceResponse.parse(checked.getResponse().getBody());

                        // As in updateVehicleRequest, a 422 counts as success and ends the job
                        // before the error field is checked.
                        if (checked.getCode() == 422) {
                            return null;
                        }

                        // Any other response whose parsed error field is non-empty throws, and the
                        // error callback then reports Failure.
                        if (response.error != null && response.error.length() > 0) {
                            throw new Exception();
                        }

                        return null;
                    }
                }
            )
            .setSuccessCallback(new Callback<Void>()
                {
                    @Override
                    public void accept(Void aVoid)
                    {
                        callback.onStatus(Outcome.Success);
                    }
                }
                )
                .setErrorCallback(new Callback<Exception>()
                    {
                        @Override
                        public void accept(Exception error)
                        {
                            // Logged at debug level only, and the caller sees just
                            // Outcome.Failure.
                            Logger2.d("MiteNoAPI - update OdoLog error: " + error);
                            callback.onStatus(Outcome.Failure);
                        }
                    }
                )
                .execute();
        }
    }

    public CheckResponse executeCall(String url, String jsonString)
    {
        // Passes straight through to the client. It adds no status check and no async handling.
        return client.call(url, jsonString);
    }

    public CheckResponse executePost(String url, String jsonString)
    {
        // The convenience form, with fromSpecData fixed to false. Most POSTs in this class go this
        // way.
        return executePostWithFlag(url, jsonString, false);
    }

    public CheckResponse executePostWithFlag(String url, String jsonString, boolean fromSpecData)
    {
        // The flag is passed to the client unchanged. This class gives it no meaning of its own.
        return client.postWithFlag(url, jsonString, fromSpecData);
    }

    public CheckResponse executePostUnchecked(String url, String jsonString)
    {
        // Callers that use this judge the status themselves: updateVehicleRequest treats 422 as
        // done, and updateVehicleField reports the code.
        return client.postUnchecked(url, jsonString);
    }

    /**
     * Unlike executeRequest, this declares the checked HttpException, carrying the status code and
     * message. The complement fetches rely on it so their jobs fail as a whole.
     */
    public CheckResponse executeRequestOrThrow(String url, String body) throws HttpException
    {
        CheckResponse response = executePost(url, body);
        if (!response.isSuccessful()) {
            throw new HttpException(response.getCode(), response.getMessage());
        }
        return response;
    }

    //////////////////////////////////////
    // Firmware Updates
    /////////////////////////////////////

    public void loadFirmwareImage(String fv, ResponseCallback callback)
    {

        // Queries the firmware list with an fv= parameter and keeps the newest image. If the
        // request or parsing fails, the error callback falls back to the newest image saved on the
        // device for the same fv.
        AsyncJob.create(new ThrowingSupplier<FirmwareImage>()
            {
                @Override
                public FirmwareImage call()
                {
                    String url = "https://api.backend.example/api/firmwares";
                    String jsonRequest = "fv=" + fv;
                    FirmwareImage latest = null;
                    // A non-success status throws here, which sends control to the locally saved
                    // fallback below.
                    CheckResponse response = executeRequest(url, jsonRequest);
                    FirmwareListResponse listResponse =
                        FirmwareListResponse.parse(response.getResponse().getBody());
                    for (FirmwareImage image : listResponse.firmwares) {
                        // The first image is taken, and each later one replaces it only when
                        // isNewerThan says so, so an equal version keeps the earlier entry. For
                        // example, images listed as 2, 5, 3 end with 5. An empty list leaves null,
                        // which is still delivered as Success.
                        if (latest == null || image.isNewerThan(latest)) {
                            latest = image;
                        }
                    }
                    return latest;
                }
            }
        )
            .setSuccessCallback(new Callback<FirmwareImage>()
                {
                    @Override
                    public void accept(FirmwareImage itemInt)
                    {
                        callback.onResponse(Outcome.Success, itemInt);
                    }
                }
            )
            .setErrorCallback(new Callback<Exception>()
                {
                    @Override
                    public void accept(Exception error)
                    {
                        // A locally saved image also produces Success, so callers cannot tell a
                        // cached answer from a fresh one.
                        FirmwareImage savedImage = FirmwareImage.findLatest(MiteNoApplication.Companion.getInstance(), fv);
                        if (savedImage != null) {
                            callback.onResponse(Outcome.Success, savedImage);
                        } else {
                            Logger2.d("MiteNoAPI - loadFirmwareImage error: " + error);
                            callback.onResponse(Outcome.Failure, null);
                        }
                    }
                }
            )
            .execute();
    }

    /**
     * Returns a cached copy named by version plus ".gfi" when one exists. Otherwise it looks up
     * the firmware entry for that version, downloads its file, parses it into the image passed in,
     * and caches it. The caller's object is filled in and returned, not copied.
     */
    public void loadFirmwareFile(FirmwareImage firmwareImage, ResponseCallback callback)
    {

        AsyncJob.create(new ThrowingSupplier<FirmwareImage>()
            {
                @Override
                public FirmwareImage call()
                {
                    // A null version skips the cache and, further down, skips saving as well, so
                    // each such call downloads the file again.
                    if (firmwareImage.version != null) {
                        //try to get local copy
                        FirmwareImage localImage =
                            FirmwareImage.load(MiteNoApplication.Companion.getInstance(), firmwareImage.version + ".gfi");

                        if (localImage != null) {
                            return localImage;
                        }
                    }

                    // A percent-encoded where-filter that matches entries whose version equals the
                    // image's version.
                    String jsonRequest = "filter=%7B%22where%22%3A%7B%22version%22%3A%22" + firmwareImage.version + "%22%7D%7D";
                    String url = "https://api.backend.example/api/firmwares";

                    CheckResponse response = executeRequest(url, jsonRequest);

                    FirmwareListResponse listResponse =
                        FirmwareListResponse.parse(response.getResponse().getBody());

                    FirmwareImage container = null;

                    if (listResponse.firmwares.size() > 0) {
                        // Only the first matching entry is used; the path of its file names the
                        // download.
                        container = listResponse.firmwares.get(0);
                    }

                    url = "https://api.backend.example/api/Containers/firmware-files/download/" + container.path;
                    response = executeRequest(url, "");
                    String body = response.getResponse().getBody();
                    // Parses the downloaded body into the caller's FirmwareImage in place.
                    firmwareImage.parseXml(body);

                    //save
                    if (firmwareImage.version != null) {
                        // Saved under the same name the cache lookup reads, so the next call for
                        // this version returns the local copy without any network request.
                        firmwareImage.save(MiteNoApplication.Companion.getInstance(), firmwareImage.version + ".gfi");
                    }

                    return firmwareImage;
                }
            }
        )
            .setSuccessCallback(new Callback<FirmwareImage>()
                {
                    @Override
                    public void accept(FirmwareImage itemInt)
                    {
                        callback.onResponse(Outcome.Success, itemInt);
                    }
                }
            )
            .setErrorCallback(new Callback<Exception>()
                {
                    @Override
                    public void accept(Exception error)
                    {
                        // Any failure in the lookup, download, parse or save ends here with
                        // Failure and null. There is no local fallback here, unlike
                        // loadFirmwareImage.
                        Logger2.d("MiteNoAPI - loadFirmwareImage error: " + error);

                        callback.onResponse(Outcome.Failure, null);
                    }
                }
            )
            .execute();
    }

    /////////////////////////////////////
    // DTC Lookup Update
    ////////////////////////////////////

    public ArrayList<JSONObject> getDtcLookups()
    {
        // Blocks the calling thread. A non-success status escapes unchecked from executeRequest to
        // the caller.
        String url = "https://api.backend.example/api/DTCLookups";
        String jsonRequest = "";

        CheckResponse response = executeRequest(url, jsonRequest);

        ArrayList<JSONObject> jsonObjList = new ArrayList<>();

        // Objects parsed before a JSONException stay in the returned list, so a parse error
        // mid-array gives a partial list rather than an empty one.
        try {
            JSONArray jsonArray = new JSONArray(response.getResponse().getBody());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                if (jsonObj != null) {
                    jsonObjList.add(jsonObj);
                }
            }
        } catch (JSONException e) {
            Logger2.f("GOFARAPI - downloadDTCLookup json parsing error: " + e);
        }

        return jsonObjList;
    }

    /**
     * Blocks the calling thread. The downloaded JSON array is parsed into FaultCode objects and
     * stored through the Realm repository.
     */
    public void downloadDtcLookup(String imageName)
    {
        String url = "https://api.backend.example/api/Containers/dtc-lookup/download/" + imageName;

        String body = "";

        CheckResponse response = executeRequest(url, body);

        try {
            JSONArray jsonArray = new JSONArray(response.getResponse().getBody());
            List<FaultCode> faultCodes = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                if (jsonObj != null) {
                    faultCodes.add(new FaultCode(jsonObj));
                }
            }

            // Reached only when the whole array parsed, so a JSON error stores nothing instead of
            // a partial set.
            RealmRepository.getInstance().saveDtcCodes(faultCodes);

        } catch (JSONException e) {
            Logger2.f("GOFARAPI - downloadDTCLookup json parsing error: " + e);
        }
    }


    /**
     * The raw response goes to UserProfile.parseList. The list is untyped, exactly as that parser
     * returns it.
     */
    private ArrayList getOutgoingFriendRequests()
    {
        String url = "https://api.backend.example/api/users/outgoingFriendRequests";
        String jsonRequest = "";

        CheckResponse response = executeRequest(url, jsonRequest);

        return UserProfile.parseList(response.getRaw());
    }

    /**
     * Any failure delivers an empty list, so the callback never gets null from this method.
     */
    public void loadOutgoingRequests(NestedListCallback callback)
    {
        AsyncJob.create(() -> getOutgoingFriendRequests())
            .setSuccessCallback(result -> deliverFriendRequests(callback, result))
            .setErrorCallback(new Callback<Exception>()
                {
                    @Override
                    public void accept(Exception e)
                    {
                        callback.onNestedItems(Collections.emptyList());
                    }
                }
            )
            .execute();
    }

    private static void deliverFriendRequests(NestedListCallback callback, ArrayList result)
    {
        callback.onNestedItems(result);
    }

    private ArrayList getIncomingFriendRequests()
    {
        String url = "https://api.backend.example/api/users/incomingFriendRequests";
        String jsonRequest = "";

        CheckResponse response = executeRequest(url, jsonRequest);
        return UserProfile.parseList(response.getRaw());
    }

    /**
     * Same shape as loadOutgoingRequests, against the incoming endpoint. Errors also become an
     * empty list.
     */
    public void loadIncomingRequests(NestedListCallback callback)
    {
        AsyncJob.create(() -> getIncomingFriendRequests())
            .setSuccessCallback(result -> deliverIncomingRequests(callback, result))
            .setErrorCallback(new Callback<Exception>()
                {
                    @Override
                    public void accept(Exception e)
                    {
                        callback.onNestedItems(Collections.emptyList());
                    }
                }
            )
            .execute();
    }

    private static void deliverIncomingRequests(NestedListCallback callback, ArrayList result)
    {
        callback.onNestedItems(result);
    }

    /**
     * Sends a one-field JSON object through the unchecked post, and reports the HTTP code as the
     * index. The vehicleId argument is used as the request URL as given.
     */
    public void updateVehicleField(String fieldValue, String vehicleId, String fieldName, IndexedErrorCallback callback)
    {
        AsyncJob.create(new ThrowingSupplier<CheckResponse>()
            {
                @Override
                public CheckResponse call()
                {
                    // Both name and value pass through JSONObject.quote, so the value is always
                    // sent as a JSON string. For example, "color" and "Blue" become
                    // {"color":"Blue"}, and a value of 42 becomes "42".
                    String jsonString = String.format("{%s:%s}", JSONObject.quote(fieldName), JSONObject.quote(fieldValue));
                    String url = vehicleId;

                    return executePostUnchecked(url, jsonString);
                }
            })
            .setSuccessCallback(new Callback<CheckResponse>()
                {
                    @Override
                    public void accept(CheckResponse response)
                    {
                        // The outcome follows the response's success flag, and the status code
                        // goes along as the index. For example, a 404 is reported as Failure with
                        // 404.
                        callback.onIndexedError(response.isSuccessful() ? Outcome.Success : Outcome.Failure,
                            response.getCode(), null);
                    }
                }
                )
                .setErrorCallback(new Callback<Exception>()
                    {
                        @Override
                        public void accept(Exception error)
                        {
                            // An exception has no status, so 0 stands in for the code.
                            callback.onIndexedError(Outcome.Failure, 0, null);
                        }
                    }
                )
                .execute();
    }

    /**
     * A null id answers null at once, on the calling thread, without any request. Otherwise the
     * value comes from the ErrorInfo that loadVehicle produces, or null when none was produced.
     */
    public void loadVehicleOdometer(String vehId, DoubleCallback callback)
    {
        if (vehId == null) {
            callback.onValue(null);
        } else {
            ErrorCallback errorCallback = new ErrorCallback()
            {
                @Override
                public void onError(Outcome outcome, Exception error, ErrorInfo errorObj)
                {
                    if (errorObj != null) {
                        errorObj.release();
                        callback.onValue(errorObj.value);
                    } else {
                        callback.onValue(null);
                    }
                }
            };

            loadVehicle(vehId, errorCallback);
        }
    }

    /**
     * onError is called on both paths. On success the Outcome follows info.success and there is no
     * exception; on failure the exception is passed and the info is null.
     */
    public void loadVehicle(String vehicleId, ErrorCallback callback)
    {
        AsyncJob.create(() -> fetchVehicle(vehicleId))
            .setSuccessCallback(info -> callback.onError(info.success ? Outcome.Success : Outcome.Failure, null, info))
            .setErrorCallback(error -> callback.onError(Outcome.Failure, error, null))
            .execute();
    }

    /**
     * Builds the vehicle URL from the id and returns an ErrorInfo made from the response. A
     * non-success status makes executeRequest throw, so loadVehicle's error path handles it.
     */
    private ErrorInfo fetchVehicle(String vehicleId)
    {
        String url = String.format("https://api.backend.example/api/Vehicles/%s", vehicleId);
        // No body is sent. Unlike most callers, this passes null rather than an empty string.
        String jsonRequest = null;

        CheckResponse response = executeRequest(url, jsonRequest);

        if (!response.isSuccessful()) {
            return ErrorInfo.fromMessage(response.getMessage());
        }

        return ErrorInfo.fromResponse(response);
    }

    /**
     * The shared GET-style path. A non-success status becomes an HttpException, and every
     * throwable is rethrown unchecked. This lets suppliers without a throws clause still fail, so
     * their AsyncJob runs its error callback.
     */
    private CheckResponse executeRequest(String url, String jsonString)
    {
        CheckResponse response = null;

        try {
            response = client.request(url, jsonString);

            if (!response.isSuccessful()) {
                throw new HttpException(response.getCode(), response.getMessage());
            }
        } catch (Throwable t) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(t);
        }
        return response;
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Posts the phone number to the quote-accept endpoint and ignores the response body. Success
     * always delivers an empty list; any failure delivers Failure with null.
     */
    public void acceptServiceQuote(String vehicleId, String quotationId, String phoneNumber,
        ObjectListCallback callback)
    {
        AsyncJob.create(new ThrowingSupplier<ArrayList<Object>>()
            {
                @Override
                public ArrayList<Object> call()
                {
                    String url = String.format("https://api.backend.example/api/vehicles/%s/servicequote/%s/accept", vehicleId, quotationId);
                    // JSONObject.quote escapes the phone number, so it arrives as a JSON string.
                    // For example, 555 1234 is sent as {"phone":"555 1234"}.
                    String jsonString = String.format("{\"phone\":%s}", JSONObject.quote(phoneNumber));

                    executePost(url, jsonString);

                    return new ArrayList<>();
                }
            }
        )
            .setSuccessCallback(new Callback<ArrayList<Object>>()
                {
                    @Override
                    public void accept(ArrayList<Object> serviceQuotations)
                    {
                        callback.onObjectList(Outcome.Success, serviceQuotations);
                    }
                }
            )
            .setErrorCallback(new Callback<Exception>()
                {
                    @Override
                    public void accept(Exception e)
                    {
                        callback.onObjectList(Outcome.Failure, null);
                    }
                }
            )
            .execute();
    }

    /**
     * Fetches one trip and parses its raw response. Any failure, including a bad status, delivers
     * null to the callback.
     */
    public void loadTrip(String tripId, SingleRecordCallback callback)
    {
        AsyncJob.create(new ThrowingSupplier<TripSummary>()
            {
                @Override
                public TripSummary call()
                {
                    String url = "https://api.backend.example/api/Trips/" + tripId;
                    String jsonString = "";

                    CheckResponse response = executeRequest(url, jsonString);

                    return TripSummary.parse(response.getRaw());
                }
            }
        )
            .setSuccessCallback(new Callback<TripSummary>()
                {
                    @Override
                    public void accept(TripSummary trip)
                    {
                        callback.onRecord(trip);
                    }
                }
            )
            .setErrorCallback(new Callback<Exception>()
                {
                    @Override
                    public void accept(Exception e)
                    {
                        callback.onRecord(null);
                    }
                }
            )
            .execute();
    }

    public void loadTripLocation(String tripId, boolean endLocation, final ItemCallback callback)
    {
        AsyncJob.create(new ThrowingSupplier<LocationResponse>()
            {
                @Override
                public LocationResponse call()
                {
                    // The flag picks the path segment: true asks for the trip's end location, and
                    // false for its start.
                    String query = endLocation ? "endLocation" : "startLocation";
                    String url = "https://api.backend.example/api/Trips/" + tripId + "/" + query;
                    String jsonString = "";

                    CheckResponse response = executeRequest(url, jsonString);

                    return LocationResponse.fromResponse(response.getRaw());
                }
            }
        )
            .setSuccessCallback(new Callback<LocationResponse>()
                {
                    @Override
                    public void accept(LocationResponse locationResponse)
                    {
                        callback.onItem(locationResponse);
                    }
                }
            )
            .setErrorCallback(new Callback<Exception>()
                {
                    @Override
                    public void accept(Exception e)
                    {
                        callback.onItem(null);
                    }
                }
            )
            .execute();
    }

    /**
     * The tag type contributes its type name as the last path segment. Errors deliver an empty
     * list rather than null.
     */
    public void loadTripTags(String tripId, TagType tagType, RecordListCallback callback)
    {
        AsyncJob.create(new ThrowingSupplier<ArrayList<RecordEntry>>()
            {
                @Override
                public ArrayList<RecordEntry> call()
                {
                    String url = String.format("https://api.backend.example/api/Trips/%s/tags/%s", tripId, tagType.getTypeName());
                    String jsonRequest = null;

                    CheckResponse response = executeRequest(url, jsonRequest);

                    return RecordEntry.parse(response);
                }
            }
        )
            .setSuccessCallback(new Callback<ArrayList<RecordEntry>>()
                {
                    @Override
                    public void accept(ArrayList<RecordEntry> records)
                    {
                        callback.onRecords(records);
                    }
                }
            )
            .setErrorCallback(new Callback<Exception>()
                {
                    @Override
                    public void accept(Exception e)
                    {
                        callback.onRecords(Collections.emptyList());
                    }
                }
            )
            .execute();
    }

    /**
     * Fetches trips for each vehicle id in turn, each with that vehicle's tags as the body. Trips
     * not yet stored are saved to Realm. One failed vehicle throws HttpException, aborts the whole
     * batch, and nothing is stored.
     */
    private ArrayList fetchTripsComplement(List pairList, List<String> ids, Date weekEnd, Date weekStart)
        throws HttpException
    {
        // Groups the pairs into a map. The tags for each vehicle are then read from it by vehicle
        // id.
        Map<String, List<String>> tags = AppUtilsKt.groupPairsBySecond(pairList);

        ArrayList trips = new ArrayList();

        for (String id : ids) {

            final String vehicleId = id;
            final List<String> vehicleTags = tags.get(vehicleId);
            // The window is exclusive at both ends. Only trips that start after weekStart and end
            // before weekEnd match, so a trip starting exactly at weekStart is left out.
            String url = String.format("https://api.backend.example/api/vehicles/%s/tripsComplement?where=" +
                "{\"endTime\":{\"lt\":\"%s\"},\"startTime\":{\"gt\":\"%s\"}}", vehicleId, formatDate(weekEnd),
                formatDate(weekStart));
            // The vehicle's tag list is serialised as a JSON array and sent as the POST body.
            String jsonString = new JSONArray(vehicleTags).toString();
            CheckResponse response = executeRequestOrThrow(url, jsonString);
            ArrayList<TripListItem> vehicleTrips = TripListItem.parseList(response.getRaw());
            trips.addAll(vehicleTrips);
        }

        // Realm is opened only when there is something to store, and closed after the loop on this
        // background thread.
        if (!trips.isEmpty()) {
            Realm realm = Realm.getDefaultInstance();

            for (TripListItem item : (ArrayList<TripListItem>) trips) {
                // Save-if-missing leaves trips already stored untouched, so repeating the same
                // week causes no duplicates.
                item.saveIfMissing(realm);
            }

            realm.close();
        }

        return trips;
    }

    public void loadTripsComplement(List<Pair<String, String>> pairList, List<String> ids,
        Date weekStart, Date weekEnd, LineItemListCallback callback)
    {
        // fetchTripsComplement takes weekEnd before weekStart, so the argument order here matches
        // its parameters.
        AsyncJob.create(() -> fetchTripsComplement(pairList, ids, weekEnd, weekStart))
            .setSuccessCallback(result -> deliverTripsComplement(callback, result))
            .setErrorCallback(new Callback<Exception>()
                {
                    @Override
                    public void accept(Exception e)
                    {
                        // Any failure, including one vehicle's HTTP error, delivers an empty list
                        // for the whole request.
                        callback.onLineItems(Collections.emptyList());
                    }
                }
            )
            .execute();
    }

    private static void deliverTripsComplement(LineItemListCallback callback, ArrayList result)
    {
        callback.onLineItems(result);
    }

    /**
     * Posts the ids of the last notifications as a JSON array and parses the reminders the server
     * returns. A non-success status throws HttpException.
     */
    private ArrayList<ServiceReminder> sendMaintenanceComplement(String vehicleId, ArrayList<String> lastNotifs)
        throws HttpException
    {
        String url = String.format("https://api.backend.example/api/vehicles/%s/maintenanceComplement", vehicleId);
        JSONArray jsonArray = new JSONArray(lastNotifs);
        String jsonString = jsonArray.toString();

        CheckResponse response = executeRequestOrThrow(url, jsonString);

        return ServiceReminder.parseList(response.getRaw());
    }

    /**
     * Reminders go to the callback on success. Any error, through onMaintenanceError, delivers an
     * empty list.
     */
    public void loadMaintenanceComplement(ArrayList<String> lastNotifs, String vehicleId, ItemListCallback callback)
    {
        AsyncJob.create(() -> {
            return sendMaintenanceComplement(vehicleId, lastNotifs);
        }).setSuccessCallback(result -> {
            callback.onItems(result);
        }).setErrorCallback(error -> {
            onMaintenanceError(callback, error);
        }).execute();
    }

    private static void onMaintenanceError(ItemListCallback callback, Exception error)
    {
        callback.onItems(Collections.emptyList());
    }

    /**
     * In demo mode the bundled sample JSON is parsed, and no request is made. Otherwise the
     * top-ten endpoint is queried.
     */
    private LeaderboardResponse fetchTopTen()
    {
        if (SessionManager.getInstance().isDemoMode()) {
            return LeaderboardResponse.parse(SampleData.leaderboardJson);
        } else {
            String url = "https://api.backend.example/api/Leaderboards/topten";
            // Asks the server to order the entries by score, highest first. The same parameter is
            // sent by all four leaderboard fetches.
            String jsonRequest = "order=score DESC";
            CheckResponse response = executeRequest(url, jsonRequest);
            return LeaderboardResponse.parse(response.getResponse().getBody());
        }
    }

    /**
     * Runs on the shared leaderboard executor, not AsyncJob's default.
     */
    public void loadTopTen(ResponseListCallback callback)
    {
        AsyncJob.create(() -> fetchTopTen())
            .setSuccessCallback(result -> reportTopTenResult(callback, result))
            .setErrorCallback(error -> onTopTenError(callback, error))
            .executeOn(executor);
    }

    /**
     * The parsed success flag decides the outcome, and entries are passed only on success. A
     * parsed failure gives Failure with null, the same as an exception.
     */
    private static void reportTopTenResult(ResponseListCallback callback, LeaderboardResponse response)
    {
        if (response.success) {
            callback.onResponseList(Outcome.Success, response.entries);
        } else {
            callback.onResponseList(Outcome.Failure, null);
        }
    }

    private static void onTopTenError(ResponseListCallback callback, Exception error)
    {
        callback.onResponseList(Outcome.Failure, null);
    }

    /**
     * Unlike fetchTopTen, this has no demo-mode branch, so it always goes to the network.
     */
    private LeaderboardResponse fetchAllFriends()
    {
        String url = "https://api.backend.example/api/Leaderboards/allFriends";
        String jsonRequest = "order=score DESC";

        CheckResponse response = executeRequest(url, jsonRequest);
        return LeaderboardResponse.parse(response.getResponse().getBody());
    }

    public void loadAllFriends(ResponseListCallback callback)
    {
        AsyncJob.create(() -> fetchAllFriends())
            .setSuccessCallback(result -> reportAllFriendsResult(callback, result))
            .setErrorCallback(error -> onAllFriendsError(callback, error))
            .executeOn(executor);
    }

    private static void reportAllFriendsResult(ResponseListCallback callback, LeaderboardResponse response)
    {
        if (response.success) {
            callback.onResponseList(Outcome.Success, response.entries);
        } else {
            callback.onResponseList(Outcome.Failure, null);
        }
    }

    private static void onAllFriendsError(ResponseListCallback callback, Exception error)
    {
        callback.onResponseList(Outcome.Failure, null);
    }

    /**
     * Same shape as fetchAllFriends, against the surrounding-friends endpoint.
     */
    private LeaderboardResponse fetchSurroundingFriends()
    {
        String url = "https://api.backend.example/api/Leaderboards/surroundingFriends";
        String jsonRequest = "order=score DESC";
        CheckResponse response = executeRequest(url, jsonRequest);
        return LeaderboardResponse.parse(response.getResponse().getBody());
    }

    public void loadSurroundingFriends(ResponseListCallback callback)
    {
        AsyncJob.create(() -> fetchSurroundingFriends())
            .setSuccessCallback(result -> reportSurroundingResult(callback, result))
            .setErrorCallback(error -> onSurroundingError(callback, error))
            .executeOn(executor);
    }

    private static void reportSurroundingResult(ResponseListCallback callback, LeaderboardResponse response)
    {
        if (response.success) {
            callback.onResponseList(Outcome.Success, response.entries);
        } else {
            callback.onResponseList(Outcome.Failure, null);
        }
    }

    private static void onSurroundingError(ResponseListCallback callback, Exception error)
    {
        callback.onResponseList(Outcome.Failure, null);
    }

    /**
     * The owner id is inserted into the path with %s as given.
     */
    private LeaderboardResponse fetchUserRanking(String ownerId)
    {
        String url = String.format("https://api.backend.example/api/Leaderboards/ranking/user/%s", ownerId);
        String jsonRequest = "order=score DESC";
        CheckResponse response = executeRequest(url, jsonRequest);
        return LeaderboardResponse.parse(response.getResponse().getBody());
    }

    /**
     * Runs on the shared executor like the other leaderboard loads. Errors and a parsed failure
     * both give Failure with null.
     */
    public void loadRanking(String ownerId, ResponseListCallback callback)
    {
        AsyncJob.create(() -> fetchUserRanking(ownerId))
            .setSuccessCallback(result -> reportRankingResult(callback, result))
            .setErrorCallback(error -> onRankingError(callback, error))
            .executeOn(executor);
    }

    private static void reportRankingResult(ResponseListCallback callback, LeaderboardResponse response)
    {
        if (response.success) {
            callback.onResponseList(Outcome.Success, response.entries);
        } else {
            callback.onResponseList(Outcome.Failure, null);
        }
    }

    private static void onRankingError(ResponseListCallback callback, Exception error)
    {
        callback.onResponseList(Outcome.Failure, null);
    }

    /**
     * The sync queue's requests (OperationThread): sent as they are, the answer returned whatever
     * its status, for the caller to check and close. isDemo is passed through to the client.
     */
    public Response post(String url, String jsonString, boolean isDemo) throws IOException
    {
        return client.post(url, jsonString, isDemo);
    }

    /**
     * Blocking, with no isDemo flag. An IOException from the client reaches the caller directly.
     */
    public Response put(String url, String jsonString) throws IOException
    {
        return client.put(url, jsonString);
    }

    /**
     * Blocking like put. A body string is passed along with the DELETE, exactly as the caller
     * supplies it.
     */
    public Response delete(String url, String jsonString) throws IOException
    {
        return client.delete(url, jsonString);
    }
}
