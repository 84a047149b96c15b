/*
 * When the instance ID token is refreshed, it starts TokenRefreshService to do the work and does
 * nothing else.
 */
package co.miteno.miteno.services.notifications;

import android.content.Intent;

public class GOFFirebaseInstanceIDService extends com.google.android.gms.iid.InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        startService(new Intent(this, TokenRefreshService.class));
    }

}
