/*
 * Handles incoming Firebase messages and the b callback. onMessageReceived turns the string form
 * of remoteMessage.a() into NotificationData through parseMessage, which also dispatches by type,
 * so "serviceQuote" posts a NotificationActionTask. A notification is then shown, either plain or
 * opening NotificationActivity when the data names a target screen and id. b posts user
 * registration and topic subscription to the main thread. fetchToken hands a token, or null on
 * failure, to a callback.
 */
package co.miteno.miteno.services.notifications;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.data.models.CalibrationStatus;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.ui.NotificationActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GOFFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Each entry is subscribed with a "/topics/" prefix.
     */
    private static final String[] TOPICS = {"global"};

    /**
     * Main-looper handler; b posts its work here.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers only when a current user exists, the session is logged in and the user id is
     * non-null; otherwise it only logs.
     */
    public static void sendRegistrationToServer(String token) {
        Timber.d("FCM sendRegistrationToServer:%s", token);
        CalibrationStatus user = SessionManager.getInstance().currentUser;
        Timber.d("FCM sendRegistrationToServer user =" + user, new Object[0]);
        if (user != null && SessionManager.getInstance().isLoggedIn() && user.getId() != null){
            MiteNoApplication.getInstance().registerUser(user.getId());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("FCM  GOFFirebaseMessagingService: %s", remoteMessage);

        // Check if message contains a data payload.
        NotificationData notificationData = null;
        // parseMessage returns null for input without a "message" object, so notificationData may
        // stay null.
        if (remoteMessage.a().size() > 0) {
            notificationData = parseMessage(remoteMessage.a().toString());
        }
        String content = notificationData != null ? notificationData.getMessage() : null;

        // Check if message contains a notification payload.
        if (remoteMessage.b() != null) {
            // This branch wins whenever b() is non-null, even if notificationData is null;
            // showNotification then shows a plain notification.
            showNotification(notificationData, remoteMessage.b().a());
        } else if(notificationData != null && content!=null && !content.isEmpty()){
            showNotification(notificationData, notificationData.getMessage());
        }
    }

    // Sends the new token to the server and subscribes to the topics.
    @Override
    public void b(String token) {
        super.b(token);
        // An IOException from subscribing is logged and not rethrown; registration has already run
        // by then.
        mainHandler.post(() -> {
            sendRegistrationToServer(token);

            try {
                subscribeToTopics();
            } catch (IOException e) {
                Timber.d("Failed to complete token refresh: " + e.getMessage(), new Object[0]);
            }

        });
    }

    /**
     * Expects JSON with a "message" object; id, type and action are copied as strings and info as
     * an object, each only when present and not null. Example:
     * {"message":{"type":"serviceQuote","action":"x"}} sets type and action, leaves id and info
     * unset, and posts action "x". Null input, malformed JSON or a missing "message" return null.
     */
    public NotificationData parseMessage(String message) {
        Timber.d("FCM  onMessage: %s", message);

        if (message == null) return null;

        try {
            JSONObject data = new JSONObject(message);
            NotificationData notificationData = new NotificationData();
            if (!data.isNull("message")){
                JSONObject dataContent = data.getJSONObject("message");
                if(!dataContent.isNull("id")){
                    notificationData.id = dataContent.getString("id");
                }

                if(!dataContent.isNull("type")){
                    notificationData.type = dataContent.getString("type");
                }

                if(!dataContent.isNull("action")){
                    notificationData.action = dataContent.getString("action");
                }

                if(!dataContent.isNull("info")){
                    notificationData.info = dataContent.getJSONObject("info");
                }
                handleMessageType(notificationData);
                return notificationData;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void subscribeToTopics() throws IOException {
        for (String topic : TOPICS) {
            // Each name is passed as, e.g., "/topics/global".
            FirebaseMessaging.getInstance().a("/topics/" + topic);
        }
    }

    /**
     * Does nothing without an action name; otherwise the task is built with this service and
     * posted to the main looper.
     */
    private void postAction(NotificationData notificationData){
        String actionName = notificationData.action;
        if(actionName == null) return;

        NotificationActionTask quoteUpdater = new NotificationActionTask(this, actionName);
        new Handler(Looper.getMainLooper()).post(quoteUpdater);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void showNotification(NotificationData data, String messageBody) {
        // Without parsed data, target screen or target id, a plain notification with just the body
        // is shown.
        if(data == null || data.getTargetScreen() == null || data.getTargetId() == null){
            NotificationHelper.show(messageBody);
            return;
        }

        MiteNoApplication application = MiteNoApplication.getInstance();

        Intent intent = NotificationActivity.createIntent(application, data);
        // With CLEAR_TOP plus SINGLE_TOP, an existing NotificationActivity on top gets the intent
        // instead of a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every such notification uses request code 0, so FLAG_UPDATE_CURRENT puts the newest
        // extras into the one matching pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper.showWithIntent(messageBody, pendingIntent);
    }

    public static void fetchToken(TokenCallback callback) {
        // The callback runs later from the task listener, never before fetchToken returns.
        FirebaseInstanceId.getInstance().c().a(task -> {
            // When e() is false, the callback gets null and the method returns.
            if (!task.e()) {
                Timber.d("getInstanceId failed" + task.a(), new Object[0]);
                callback.onToken(null);
                return;
            }

            // Get new Instance ID token
            String deviceToken = task.b().a();
            callback.onToken(deviceToken);
        });
    }

    /**
     * Only the type "serviceQuote" triggers an action; a null or any other type is ignored.
     */
    public void handleMessageType(NotificationData data) {
        String type = data.type;
        if(type == null) return;

        switch (type) {
            case "serviceQuote": {
                postAction(data);
                break;
            }
            default: {return;}
        }
    }

}
