/*
 * Builds and posts the app's status bar notifications and manages their Android channels. Messages
 * that open the main screen go through showNotificationForActivity and showNotification, which use
 * NotificationData.channelType both to name the channel and as the notification id. The other
 * methods build a Notification directly and pass a fixed id to postNotification, which creates the
 * channel for that id before posting. getChannelName maps ids to channel names, with several ids
 * sharing one name, and createChannel sets importance and sound per id. Channel calls are skipped
 * below Android 8.0.
 */
package app.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import logging.Logger2;
import app.pending.PendingIntentUtils;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.R;
import co.miteno.miteno.services.notifications.AlarmReceiver;
import co.miteno.miteno.ui.main.MainTabActivity;
import co.miteno.miteno.ui.main.logbook.OdometerReadingActivityPopup;

import java.util.concurrent.TimeUnit;

public class NotificationHelper {

    /**
     * Posts the two-week absence message with type 12, "Absence Notifications", opening
     * MainTabActivity on tap. Because 12 is also the id, it replaces an earlier notification of
     * the same type.
     */
    public static void scheduleTwoWeekInactivity() {
        NotificationData data = new NotificationData();
        data.timestamp = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14);
        data.title = "ROADLY has not tracked any trips in the last 2 weeks.";
        data.subtitle= "Just checking in..";
        data.body= "ROADLY has not tracked any trips in the last 2 weeks.";
        data.channelType = 12;
        showNotificationForActivity(data, MainTabActivity.class);
    }

    /**
     * Same as the two-week message but with type 13. It shares the "Absence Notifications" channel
     * but has its own id, so both messages can be shown at once.
     */
    public static void scheduleMonthInactivity() {
        NotificationData data = new NotificationData();
        data.timestamp = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        data.title = "ROADLY hasn't tracked any trips in the last month.";
        data.subtitle = "Just checking in..";
        data.body = "ROADLY hasn't tracked any trips in the last month.";
        data.channelType = 13;
        showNotificationForActivity(data, MainTabActivity.class);
    }

    /**
     * Sets two alarms through AlarmReceiver, fourteen and thirty days from now; each time comes
     * from a separate currentTimeMillis call.
     */
    public static void scheduleInactivityAlarms() {
        AlarmReceiver.scheduleAlarm(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14), AlarmReceiver.ACTION_TWO_WEEK_INACTIVITY);
        AlarmReceiver.scheduleAlarm(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30), AlarmReceiver.ACTION_MONTH_INACTIVITY);
    }

    /**
     * Type 8 has no case in getChannelName, so it lands on the default "MITENO" channel.
     */
    public static void showCalibrationComplete(boolean coastdown) {
        NotificationData data = new NotificationData();
        data.subtitle = "Ready to go!";
        // coastdown selects the longer text; in both branches the title and body are the same
        // string.
        if (coastdown) {
            data.title = "Calibration is complete. New stats and data is available in the app and Ray is now fully functional.";
            data.body = "Calibration is complete. New stats and data is available in the app and Ray is now fully functional.";
        } else {
            data.title = "Calibration is complete. New stats and data is now available in the app.";
            data.body = "Calibration is complete. New stats and data is now available in the app.";
        }
        data.channelType = 8;
        showNotificationForActivity(data, MainTabActivity.class);
    }

    public static void cancelOpenAppToConnectNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels id 17 with a null tag, which matches how showOpenAppToConnectNotification posts
        // it.
        manager.cancel(17);
    }

    public static void cancelOpenAppToSignInNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels id 18 with a null tag, matching how showOpenAppToSignInNotification posts it.
        manager.cancel(18);
    }

    public static void showDtcNotification(long newCount, String vehicleName) {
        Logger2.d("AppNotification dtcNotification, newCount: %d, vehicleName: %s", newCount, vehicleName);
        NotificationData data = new NotificationData();
        String msg;
        // Any count above 1 gets the plural text; 1, 0 or a negative count gets the singular one.
        // For example, a count of 3 for a vehicle named "Car" gives "ROADLY has detected multiple
        // problems with your Car".
        if (newCount > 1) {
            msg = "ROADLY has detected multiple problems with your %s";
        }
        else {
            msg = "ROADLY has detected a problem with your %s";
        }
        data.title = data.body = String.format(msg, vehicleName);
        // Type 9 maps to "Car Diagnostics" and is also the id, so a newer DTC alert replaces the
        // one already shown.
        data.channelType = 9;
        showNotificationForActivity(data, MainTabActivity.class);
    }

    /**
     * Matches on id alone, so a notification posted under that id with any tag counts as active.
     */
    public static boolean isNotificationActive(Context context, int notificationCode) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification activeNotification : activeNotifications) {
            if (activeNotification.getId() == notificationCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 16 falls to the default "MITENO" channel; the notification has no click intent.
     */
    public static void showOutOfStorageNotification(final Context context) {
        String title = context.getString(R.string.no_space_left_on_device_notification_title);
        Notification notification = new NotificationCompat.Builder(context, getChannelName(16))
                .setContentTitle(title)
                .setSubText(title)
                .setContentText(context.getString(R.string.no_space_left_on_device_notification_message))
                .setSmallIcon(getNotificationIcon())
                .setAutoCancel(true)
                .build();
        postNotification(notification, context, 16, null);
    }

    public static void showOdometerReadingNotification(String vehicleId, String vehicleName) {
        Logger2.d("AppNotification odometerReadingNotification, vehicleId: %s, vehicleName: %s", vehicleId, vehicleName);
        MiteNoApplication.Companion companion = MiteNoApplication.Companion;
        // The hash of vehicleId is passed as the code, so the click intent is built per vehicle
        // and opens the odometer popup for that vehicle.
        final PendingIntent pendingIntent = PendingIntentUtils.getActivityWithCode(companion.getApplication(), vehicleId.hashCode(), OdometerReadingActivityPopup.Companion.createIntent(companion.getApplication(), vehicleId));
        Notification notification = new NotificationCompat.Builder(companion.getApplication(), getChannelName(15))
                .setContentTitle("Odometer requires update")
                .setSubText("Odometer requires update")
                .setContentText(String.format("To ensure an accurate trip log please click here to update the odometer value for your %s.", vehicleName))
                .setSmallIcon(getNotificationIcon())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // Using vehicleId as the tag keeps one odometer notification per vehicle under id 15;
        // posting again for the same vehicle replaces its earlier one.
        postNotification(notification, companion.getApplication(), 15, vehicleId);
    }

    public static void showOpenAppToConnectNotification(Context context) {
        // Shown only on Android 12 and later, and skipped while id 17 is still showing, so the
        // notification is not posted twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isNotificationActive(context, 17)) {
            String title = context.getString(R.string.open_app_to_connect_notification_title);
            Notification notification = new NotificationCompat.Builder(context, getChannelName(17))
                    .setContentTitle(title)
                    .setSubText(title)
                    .setContentText(context.getString(R.string.open_app_to_connect_notification_message))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.open_app_to_connect_notification_message_long)))
                    .setSmallIcon(getNotificationIcon())
                    .setAutoCancel(true)
                    .build();
            postNotification(notification, context, 17, null);
        }
    }

    public static void showOpenAppToSignInNotification(Context context) {
        String title = context.getString(R.string.open_app_to_sign_in_notification_title);
        Notification notification = new NotificationCompat.Builder(context, getChannelName(18))
                .setContentTitle(title)
                .setSubText(title)
                .setContentText(context.getString(R.string.open_app_to_sign_in_notification_contnent))
                .setSmallIcon(getNotificationIcon())
                .setAutoCancel(true)
                .build();
        postNotification(notification, context, 18, null);
    }

    public static void postNotification(Notification notification, Context context, int id, String tag) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8.0 and later the channel must exist before notify, or the platform drops the
        // notification. Creating a channel that already exists keeps the importance and sound it
        // was first given.
        createChannel(id, notificationManager);
        // The tag and id together identify the notification: a later post with the same pair
        // replaces it, and cancelling needs the same pair.
        notificationManager.notify(tag, id, notification);
    }


    public static void showNotification(NotificationData data, PendingIntent clickIntent) {
        Context context = MiteNoApplication.Companion.getApplication();
        // Channel id and channel name are the same string from getChannelName. The second
        // setDefaults in this chain replaces DEFAULT_ALL, leaving sound and lights.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getChannelName(data.channelType))
                .setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(data.title).setSubText(data.subtitle)
                .setContentText(data.body)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(clickIntent)
                .setCategory(data.category);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            // important chooses default importance; otherwise the channel gets low importance and
            // no sound. If that channel name already exists, the platform keeps the settings it
            // was created with, so this choice only takes effect the first time.
            if (data.important) {
                channel = new NotificationChannel(getChannelName(data.channelType), getChannelName(data.channelType),
                        NotificationManager.IMPORTANCE_DEFAULT);
            } else {
                channel = new NotificationChannel(getChannelName(data.channelType), getChannelName(data.channelType),
                        NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
            }
            notificationManager.createNotificationChannel(channel);
        }

        // channelType is also the id here, with no tag, so each type shows at most one
        // notification at a time.
        notificationManager.notify(data.channelType, notificationBuilder.build());
    }

    public static void showNotificationForActivity(NotificationData data, Class<?> clz) {
        Context context = MiteNoApplication.Companion.getApplication();
        Intent notificationIntent = new Intent(context, clz);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the activity, clearing anything
        // above it, instead of starting another one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras.
        PendingIntent clickIntent = PendingIntentUtils.getActivityWithFlag(context, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        showNotification(data, clickIntent);
    }


    /**
     * Creates the channels for ids 11, 10, 14 and 18 up front. The first three all map to "MITENO
     * Services", so together they yield one silent, low-importance channel; 18 yields "User Action
     * Required" at default importance.
     */
    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        createChannel(11, notificationManager);
        createChannel(10, notificationManager);
        createChannel(14, notificationManager);
        createChannel(18, notificationManager);
    }


    private static void createChannel(int id, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(getChannelName(id), getChannelName(id), NotificationManager.IMPORTANCE_DEFAULT);
        // Ids 10, 11 and 14 share the "MITENO Services" channel and are made silent and low
        // importance; every other id gets a default-importance channel with the default sound.
        if (id == 11 ||
            id == 10 ||
            id == 14) {
            channel.setSound(null, null);
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
        }
        notificationManager.createNotificationChannel(channel);
    }


    /**
     * Unknown ids, including 8 and 16, fall back to "MITENO".
     */
    public static String getChannelName(int id) {
        // Examples: 13 gives "Absence Notifications", 15 gives "Update Odometer", and 1, the
        // NotificationData default, gives "MITENO".
        String name = "MITENO";
        switch (id) {
            case 12:
            case 13:
                name = "Absence Notifications";
                break;
            case 10:
            case 11:
            case 14:
                name = "MITENO Services";
                break;
            case 7:
                name = "Push Notification";
                break;
            case 15:
                name = "Update Odometer";
                break;
            case 9:
                name = "Car Diagnostics";
                break;
            case 17:
            case 18:
                name = "User Action Required";
                break;
            default:
                name = "MITENO";
                break;
        }
        return name;
    }

    public static int getNotificationIcon() {
        return R.drawable.ic_push_notification;
    }
}
