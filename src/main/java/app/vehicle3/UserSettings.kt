/*
 * Holds one user's stored preferences, onboarding flags and location tags as a Realm object keyed
 * by userId; allowGPS and the tag switches default to on.
 */
package app.vehicle3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class UserSettings(
    @PrimaryKey @Required var userId: String = "",
    var allowGPS: Boolean = true,
    var autocalibrationComplete: Boolean? = null,
    var autocalibrationPercent: Int? = null,
    var co2Measure: String? = null,
    var country: String? = null,
    var distanceMeasure: String? = null,
    var economyMeasure: String? = null,
    var email: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var fuelMeasure: String? = null,
    var publicVisibility: Boolean? = null,
    var scoreOnboardingComplete: Boolean = false,
    var setupComplete: Boolean = false,
    var welcomeComplete: Boolean = false,
    var bondedVehicleId: String? = null,
    var shouldRestoreConnection: Boolean = false,
    var rallaNexSettings: Preferences? = null,
    var plan: String? = null,
    @SerializedName("settings")
    @Expose
    var userSettings: String? = null,
    var currency: String? = null,
    var businessTag: Boolean = true,
    var torraNix: RealmList<LocationTag> = RealmList(),
    var phone: String? = null,
    var businessSoundEnabled: Boolean = false,
    var clientTagsEnabled: Boolean = true,
    var purposeTagsEnabled: Boolean = true,
    /** Flags the Java data store sets: made on this device, a session flag, business and tagging done. */
    var createdLocally: Boolean = false,
    var sessionFlag: Boolean = false,
    var businessEnabled: Boolean = false,
    var tagged: Boolean = false,
    var businessTagged: Boolean = false,
) : RealmObject()
