// Stand-in for InstanceIDListenerService of the legacy Instance ID library
// (com.google.android.gms:play-services-iid), which the registry does not serve.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service told when the app's instance ID token must be refreshed: an intent with the
 * Instance ID action started at it calls {@link #onTokenRefresh()}.
 */
public class InstanceIDListenerService extends Service {
    /** The action of the intents that ask for a token refresh. */
    public static final String ACTION_INSTANCE_ID = "com.google.android.gms.iid.InstanceID";

    /** Called when the token may have been compromised or rotated; nothing by default. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
