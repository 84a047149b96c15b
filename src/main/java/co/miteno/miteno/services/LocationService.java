/*
 * A foreground service that keeps a GeocodeService running for as long as the service exists.
 * start launches it through startForegroundService, and each start command posts a trip
 * notification and enters foreground state. onCreate creates and starts the tracker, and onDestroy
 * stops it and leaves foreground state. stop calls stopService, which leads to onDestroy. Binding
 * is refused.
 */
package co.miteno.miteno.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.services.location.GeocodeService;
import co.miteno.miteno.services.notifications.NotificationHelper;
import co.miteno.miteno.utils.Analytics;
import co.miteno.miteno.utils.LogEntry;

import timber.log.Timber;

public class LocationService extends Service {

    /**
     * Created and started in onCreate, stopped in onDestroy.
     */
    GeocodeService tracker;

    public static void start(Context context) {
        Intent intent = new Intent(context,  LocationService.class);
        Timber.d("startForegroundService", new Object[0]);
        ContextCompat.startForegroundService(context, intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context,  LocationService.class);
        Timber.d("stopService", new Object[0]);
        // stopService ends the service whatever the number of start calls.
        context.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        logEvent("onBind");
        // Returning null means clients cannot bind.
        return null;
    }

    @Override
    public void onCreate() {
        logEvent("onCreate");
        tracker = new GeocodeService(this);
        tracker.start();
    }

    @Override
    public void onDestroy() {
        logEvent("onDestroy");
        tracker.stop();
        stopTracking();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showTripNotification();
        // The system restarts the service after a kill, possibly with a null intent, which this
        // method never reads.
        return START_STICKY;
    }

    private static void logEvent(String eventName) {
        // Logged under the component name "OldLocationService".
        Analytics.getInstance().log(LogEntry.create(eventName, "sira", "OldLocationService"));
        Timber.d(eventName, new Object[0]);
    }

    private void showTripNotification() {
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendingIntent =
            PendingIntent.getActivity(MiteNoApplication.getInstance(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // The channel given here is replaced by setChannelId below; the notification id is 10.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "LocationService");
        mBuilder
            .setTicker("Performing Trip")
            .setContentTitle("Performing Trip")
            .setContentText("Recording route for current trip.")
            .setSmallIcon(NotificationHelper.getIcon())
            .setContentIntent(pendingIntent)
            .setChannelId(NotificationHelper.getChannelId(10));

        Notification notification = mBuilder.build();
        NotificationHelper.configure(notification, this, 10);

        startForeground(10, notification);
    }

    private void stopTracking() {
        Timber.d("onDestroy", new Object[0]);

        stopForeground(true);
    }
}
