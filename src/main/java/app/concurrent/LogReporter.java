/*
 * A process-wide reporter that turns each LogEntry into a flat JSON-style string and sends it to
 * the logentries AndroidLogger and to Timber. post hands the entry to a main-looper handler, so
 * building and sending happen on the main thread in posting order. init must run before the first
 * delivery, because it sets the context used for the package lookup and creates the logger. App
 * entries get a UTC timestamp, device details, a trip id, and user and vehicle ids from
 * TripManager. Every entry gets installation, app and firmware version fields.
 */
package app.concurrent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.datastore2.VehicleConnectionManager;
import app.trip2.TripManager;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LogReporter {

    private static final LogReporter instance = new LogReporter();
    Context context;
    Handler handler;
    String androidVersion;
    /**
     * tripId holds the session trip id and is used when set; defaultTripId is the fallback.
     */
    private String tripId = null, defaultTripId = null;
    String deviceModel;

    public LogReporter() {
        // Bound to the main looper, so deliver runs on the main thread whichever thread calls
        // post.
        handler = new Handler(Looper.getMainLooper());
    }

    private void deliver(LogEntry e) {
        if(e.module.equals("Android")) {
            e.androidVersion = androidVersion;
            e.androidModel = deviceModel;
            Date date = new Date();
            // Millisecond timestamp with a literal Z; the zone is set to UTC on the next line so
            // the Z is accurate.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            e.time = df.format(date);
            e.tripId = tripId != null ? tripId : defaultTripId;
            if (TripManager.getInstance().trip != null) {
                // With no current trip or session trip, the ids become empty strings rather than
                // null.
                e.userId = TripManager.getInstance().trip.getUserId();
            } else {
                e.userId = "";
            }
            if (TripManager.getInstance().sessionTrip != null) {
                e.vehicleId = TripManager.getInstance().sessionTrip.getVehicleId();
            } else {
                e.vehicleId = "";
            }
        }
        e.installationId = MiteNoApplication.Companion.getInstance().getInstallationId();
        PackageInfo pInfo = null;
        try {
            // A missing package only prints a stack trace; appVersion then stays null and is
            // written as the text null.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            e.appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException el) {
            el.printStackTrace();
        }
        if(VehicleConnectionManager.getInstance().versionInfo != null) {
            e.firmwareVersion = VehicleConnectionManager.getInstance().versionInfo.version;
        }
        // Fields are appended in a fixed order through %s, so any null field appears as the text
        // null.
        String payload = String.format("{");
        payload = String.format("%s\"time\":\"%s\"",payload, e.time);
        payload = String.format("%s,\"module\":\"%s\"",payload, e.module);
        payload = String.format("%s,\"subModule\":\"%s\"",payload, e.subModule);
        payload = String.format("%s,\"_level\":\"%s\"",payload, e.level);
        payload = String.format("%s,\"msg\":\"%s\"",payload, e.msg);
        payload = String.format("%s,\"installationId\":\"%s\"",payload, e.installationId);
        payload = String.format("%s,\"firmwareVersion\":\"%s\"",payload, e.firmwareVersion);
        payload = String.format("%s,\"serialId\":\"%s\"",payload, e.serialId);
        payload = String.format("%s,\"androidVersion\":\"%s\"",payload, e.androidVersion);
        payload = String.format("%s,\"appVersion\":\"%s\"",payload, e.appVersion);
        payload = String.format("%s,\"androidModel\":\"%s\"",payload, e.androidModel);
        payload = String.format("%s,\"userId\":\"%s\"",payload, e.userId);
        payload = String.format("%s,\"tripId\":\"%s\"",payload, e.tripId);
        payload = String.format("%s,\"vehicleId\":\"%s\"",payload, e.vehicleId);
        // Extras come after the fixed fields in HashMap iteration order, which is unspecified; a
        // key equal to a fixed field name is written a second time.
        if(e.extras != null) {
            for (String k : e.extras.keySet()) {
                payload = String.format("%s,\"%s\":\"%s\"", payload, k, e.extras.get(k));
            }
        }
        payload = String.format("%s}", payload);
        com.logentries.logger.AndroidLogger.getInstance().log(payload);
        timber.log.Timber.i(payload);
    }

    public void init(Context context) {
        String token = context.getString(R.string.log_entries_token);
        this.context = context;
        try {
            com.logentries.logger.AndroidLogger.createInstance(context, false, true, false, null, 0, token, false);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Device fields are captured once here and copied onto every app entry.
        androidVersion = Build.VERSION.RELEASE;
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The first argument goes to tripId, which deliver prefers; the second is used only while the
     * first is null.
     */
    public void setTrip(String sessionTripId, String tripId) {
        this.tripId = sessionTripId;
        this.defaultTripId = tripId;
    }

    public static LogReporter getInstance() {
        return instance;
    }


    public void post(LogEntry e) {
        // deliver fills fields on the entry itself later on the main thread, so an entry should
        // not be changed or reused after posting.
        handler.post(() -> deliver(e));
    }

    /**
     * Queues the entry for delivery, as {@link #post(LogEntry)} does.
     */
    public void log(LogEntry e) {
        post(e);
    }
}
