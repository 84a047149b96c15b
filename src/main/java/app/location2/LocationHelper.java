/*
 * Gets the device location in three ways: continuous high-accuracy updates from the fused
 * provider, a one-shot position from the platform network provider, and reverse geocoding of
 * coordinates to a locality. Continuous updates flow from the fused client into a
 * LocationCallback, which rebroadcasts each result as a local broadcast. LocationReceiver
 * instances registered for the same action unwrap that broadcast and hand the Location to a
 * LocationReceiverCallback. startUpdates and stopUpdates toggle a shared updating flag so repeated
 * calls do nothing, while the static helpers check settings, resolve positions and geocode without
 * touching instance state.
 */
package app.location2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;

import com.google.android.gms.tasks.Task;

import app.async.AsyncJob;

import app.concurrent.LogEntry;
import app.concurrent.LogReporter;

import app.datastore2.AddressCallback;
import app.datastore2.PositionListener;

/**
 * Interacts with the location services through Google Play services.
 */
public class LocationHelper {

    /**
     * Guards startUpdates and stopUpdates so the client is asked to start or stop at most once per
     * state change; volatile so a change made on one thread is seen by calls on another.
     */
    private volatile boolean updating;
    private final LocationRequest locationRequest;
    private final LocationCallback locationCallback;

    private final FusedLocationProviderClient locationClient;

    /**
     * Shared by the constructor and checkLocationSettings, so the settings check tests exactly the
     * parameters that startUpdates later requests.
     */
    private static LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();

        // Intervals are in milliseconds: about one fix every 2 s, never faster than one per 1.9 s
        // even if another app gets updates sooner.
        locationRequest.setFastestInterval(1900L);
        locationRequest.setInterval(2000L);
        // With the max wait equal to the interval, results are not held back to be delivered in
        // batches.
        locationRequest.setMaxWaitTime(2000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return locationRequest;
    }


    /**
     * Consumer side of the broadcast sent by the constructor's LocationCallback; the action string
     * and extra key here must match the ones used there exactly.
     */
    public static class LocationReceiver extends BroadcastReceiver {

        LocationHelper.LocationReceiverCallback callback;
        /**
         * The callback must be set here before any broadcast arrives, because onReceive calls it
         * without a null check.
         */
        public void register(Context context, LocationHelper.LocationReceiverCallback callback) {
            this.callback = callback;
            LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("co.miteno.locationhelper@location"));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra holds the most recent Location of the fused result, as put by the
            // constructor's callback.
            Location location = intent.getParcelableExtra("@location.data");

            callback.onLocationReceived(location);
        }
        /**
         * Should be called with the same context lookup as register so the receiver stops getting
         * broadcasts.
         */
        public void unregister(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }
    }

    public LocationHelper(Context context) {
        locationClient = LocationServices.getFusedLocationProviderClient(context);

        // The instance keeps one callback object, so removeLocationUpdates in stopUpdates can
        // match the exact callback passed to requestLocationUpdates.
        locationRequest = createLocationRequest();
        // Location callback: broadcasts each received location locally.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Intent intent = new Intent();
                intent.setAction("co.miteno.locationhelper@location");
                // Only the last location of a result is forwarded; earlier ones in the same result
                // are dropped.
                intent.putExtra("@location.data", locationResult.getLastLocation());

                // The context given to the constructor is kept by this callback for as long as the
                // helper lives; receivers get the broadcast on the main thread.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }
        };
    }

    public interface LocationReceiverCallback {
        void onLocationReceived(Location location);
    }

    /**
     * Checks the device settings against the same request parameters as continuous updates and,
     * when they fall short but can be fixed, asks the user through a system dialog.
     */
    public static void checkLocationSettings(Activity activity) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(createLocationRequest());

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());

        // Listeners registered with the activity are removed when that activity stops, so no
        // callback reaches a stopped screen.
        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Location settings are satisfied.
            }
        });

        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // The dialog's outcome comes back to the activity's onActivityResult with
                        // request code 1001; other failures, and a failure to launch the dialog,
                        // are dropped silently.
                        resolvable.startResolutionForResult(activity, 1001);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }

    /**
     * Blocks while the Geocoder looks up the address; returns the locality of the first match,
     * which may be null when the address has none.
     */
    private static String reverseGeocodeLocality(Context context, double latitude, double longitude) throws IOException {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
        // An empty result makes get(0) throw, which reverseGeocodeAsync turns into the error
        // callback and thus a null locality.
        Address address = addressList.get(0);
        return address.getLocality();
    }

    /**
     * Resolves the locality asynchronously based on latitude and longitude coordinates.
     */
    public static void reverseGeocodeAsync(Context context, double latitude, double longitude, AddressCallback callback) {
        // Runs the blocking lookup as an AsyncJob; both outcomes end in
        // AddressCallback.onLocalityResolved, with the locality on success and null on any error.
        AsyncJob.create(() -> reverseGeocodeLocality(context, latitude, longitude))
                .setSuccessCallback(address -> notifySuccess(callback, address))
                .setErrorCallback(error -> notifyFailure(callback, error))
                .execute();
    }

    /**
     * Synchronous variant that blocks the caller and lets IOException propagate; unlike
     * reverseGeocodeLocality it returns an empty string instead of failing when no address
     * matches.
     */
    public static String getLocality2(Context context, double latitude, double longitude) throws IOException {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);

        if (addressList.isEmpty()) {
            return "";
        }

        Address address = addressList.get(0);
        return address.getLocality();
    }

    /**
     * Reports one position to the listener as (found, latitude, longitude), using only the network
     * provider; every failure path reports false with 0.0 coordinates.
     */
    public static void requestCurrentLocation(Context context, final PositionListener listener) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (manager == null) {
            listener.onPosition(false, 0.0, 0.0);
            return;
        }

        // A disabled network provider fails at once rather than waiting for an update that would
        // not come.
        if (!manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            listener.onPosition(false, 0.0, 0.0);
            return;
        }

        try {
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (location != null) {
                // Age of the cached fix, measured on the elapsed-realtime clock so clock changes
                // don't affect it.
                long elapsedNs = SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos();
                long elapsedMins = TimeUnit.NANOSECONDS.toMinutes(elapsedNs);

                // toMinutes truncates, so a fix 45 s old gives 0 and is reported at once, while
                // one 90 s old gives 1 and falls through to a fresh request.
                if (elapsedMins < 1L) {
                    listener.onPosition(true, location.getLatitude(), location.getLongitude());
                    return;
                }
            }

            // A null looper makes the single update arrive on the calling thread's looper, so the
            // caller's thread must have one.
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onPosition(true, location.getLatitude(), location.getLongitude());
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                }

                @Override
                public void onProviderEnabled(String s) {
                }

                // If the provider is switched off while waiting, the listener is told no position
                // was found.
                @Override
                public void onProviderDisabled(String s) {
                    listener.onPosition(false, 0.0, 0.0);
                }
            }, null);
        } catch (SecurityException ex) {
            // A missing location permission ends here with a failed result and a log entry instead
            // of a crash.
            listener.onPosition(false, 0.0, 0.0);
            LogReporter.getInstance().post(LogEntry.forAndroid("requestSingleUpdateCallback SecurityException", "info", "Location"));
        }
    }

    /**
     * Will start requesting for location information.
     */
    public void startUpdates() {
        // Calling startUpdates again while running does nothing, so the callback is never
        // registered twice.
        if (updating) {
            return;
        }

        // Set before the request so a concurrent second call returns early instead of requesting
        // again.
        updating = true;

        try {
            // Results are delivered on the main thread, and from there rebroadcast through the
            // constructor's callback.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());

        } catch (SecurityException ex) {
            // Reset so a later call, for example after permission is granted, can try again.
            updating = false;
            LogReporter.getInstance().post(LogEntry.forAndroid("startUpdatingLocation SecurityException", "info", "Location"));
        }
    }

    public void stopUpdates() {
        if (!updating) {
            return;
        }

        // Removes the same callback instance that startUpdates registered; calling stopUpdates
        // when not updating returns early.
        locationClient.removeLocationUpdates(locationCallback);

        updating = false;
    }


    private static void notifySuccess(AddressCallback callback, String address) {
        callback.onLocalityResolved(address);
    }

    private static void notifyFailure(AddressCallback callback, Exception e) {
        // The exception is discarded; a null locality is the only failure signal the callback
        // gets.
        callback.onLocalityResolved(null);
    }
}
