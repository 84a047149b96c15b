// Stand-in for Google Play services location (com.google.android.gms:play-services-location):
// the served library hands every request to the Google Play services app, which Robolectric lacks,
// so no fix ever arrives there. Here the fused provider is the platform LocationManager's GPS and
// network providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Checks the phone's location settings: satisfied while location is on; otherwise the task fails
 * with SETTINGS_CHANGE_UNAVAILABLE (8502), as there is no system dialog to resolve it here.
 */
public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isLocationEnabled()) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        return Tasks.forException(new ApiException(new Status(8502)));
    }
}
