/*
 * A MapService subclass that runs as a foreground service with a notification and can be told to
 * leave foreground state. The static start and stop helpers both send a start command through
 * startForegroundService, carrying an action extra: 0 to run, 1 to leave foreground. The stop
 * helper therefore does not stop the service itself. Every onStartCommand calls goToForeground
 * first, as a service started this way must call startForeground promptly, and then handles the
 * action. Lifecycle callbacks are logged to Analytics and Timber.
 */
package co.miteno.miteno.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.services.notifications.NotificationHelper;
import co.miteno.miteno.utils.Analytics;
import co.miteno.miteno.utils.LogEntry;

import com.here.android.mpa.service.MapService;

import timber.log.Timber;

public class ForegroundMapService extends MapService {

    /**
     * Key of the action code: 0 means run in foreground, 1 means leave foreground, and an absent
     * value reads as -1.
     */
    private static String EXTRA_SERVICE_ACTION = "co.miteno.@SERVICE_FOREGROUND";

    private static void logEvent(String eventName) {
        Analytics.getInstance().log(LogEntry.create(eventName, "sira", "ForegroundMapService"));
        Timber.d(eventName, new Object[0]);
    }

    public static void startForegroundService() {
        MiteNoApplication application = MiteNoApplication.getInstance();
        // With no application instance nothing is sent.
        if (application == null) return;

        Timber.d("startForegroundService", new Object[0]);
        Intent intent = new Intent(application,  ForegroundMapService.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SERVICE_ACTION, 0);
        intent.putExtras(bundle);
        ContextCompat.startForegroundService(application, intent);
    }

    public static void stopForegroundService() {
        MiteNoApplication application = MiteNoApplication.getInstance();
        if (application == null) return;

        Timber.d("stopForegroundService", new Object[0]);
        Intent intent = new Intent(application,  ForegroundMapService.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SERVICE_ACTION, 1);
        intent.putExtras(bundle);
        // Also sent through startForegroundService, so onStartCommand still posts the notification
        // before action 1 removes it.
        ContextCompat.startForegroundService(application, intent);
    }

    private void goToBackground() {
        Timber.d("goToBackground", new Object[0]);
        // true also removes the notification; the service itself keeps running.
        stopForeground(true);
    }

    private void goToForeground() {
        Timber.d("goToForeground", new Object[0]);
        // Tapping the notification opens the app's launch activity.
        Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendingIntent =
            PendingIntent.getActivity(MiteNoApplication.getInstance(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // The channel and the notification id both come from 14, and configure runs before
        // startForeground uses the notification.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, NotificationHelper.getChannelId(14));
        mBuilder
            .setTicker("Performing speed alerts")
            .setContentTitle("Speed alerts ready for action")
            .setContentText("Changing ray colors for speed alerts")
            .setSmallIcon(NotificationHelper.getIcon())
            .setContentIntent(pendingIntent);

        Notification notification = mBuilder.build();
        NotificationHelper.configure(notification, this, 14);

        startForeground(14, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        logEvent("onBind");
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        logEvent("onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        logEvent("onDestroy");
        // Leaves foreground state and drops the notification before the superclass tears down.
        goToBackground();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand", new Object[0]);

        goToForeground();
        // An unknown or absent action falls through to the superclass's return value.
        int action = intent.getIntExtra(EXTRA_SERVICE_ACTION, -1);
        switch (action) {
            case 0: {
                // If the process is killed, the system restarts the service and redelivers this
                // intent, so it comes back in foreground.
                return START_REDELIVER_INTENT;
            }
            case 1: {
                goToBackground();
                // No restart after the process is killed.
                return START_NOT_STICKY;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        logEvent("unbindService");
        super.unbindService(conn);
    }
}
