// Stand-in for Google Play services location (com.google.android.gms:play-services-location):
// the served library hands every request to the Google Play services app, which Robolectric lacks,
// so no fix ever arrives there. Here the fused provider is the platform LocationManager's GPS and
// network providers.
package com.google.android.gms.location;

/** The answer when the settings satisfy the requests. */
public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
