// Stands in for Firebase Remote Config's settings (com.google.firebase:firebase-config); see
// FirebaseRemoteConfig.kt beside it.
package com.google.firebase.remoteconfig

/** Remote Config's settings; the stand-in fetches whenever asked, so they hold nothing. */
class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}
