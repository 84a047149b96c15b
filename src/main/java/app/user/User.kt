package app.user

import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import country.Country

/**
 * The signed-in user's profile as the app keeps it: name and contact, country and plan, the
 * units figures are shown in, the bonded vehicle, the raw settings string, and the tagging
 * switches (business sound, client tags, purpose tags).
 */
data class User(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String?,
    val country: Country,
    val plan: String?,
    val isPublicVisibility: Boolean,
    val distanceMeasure: DistanceUnit,
    val emissionsMeasure: EmissionsUnit,
    val fuelMeasure: FuelUnit,
    val economyMeasure: EconomyUnit,
    val currency: Currency,
    val bondedVehicleId: String?,
    val userSettings: String,
    val ralleTraId: String? = null,
    val isBusinessSoundEnabled: Boolean,
    val isClientTagsEnabled: Boolean,
    val isPurposeTagsEnabled: Boolean,
    /** Colon-joined codes of the features switched on for this account (FeatureSettings); null for none. */
    val enabledFeatureKeys: String? = null,
    /** Colon-joined codes of the features the user switched off (FeatureSettings); null for none. */
    val disabledFeatureKeys: String? = null,
) {
    /** The vehicle the user drives by default: the bonded vehicle. */
    val defaultVehicleId: String? get() = bondedVehicleId

    /** The user's vehicle, as the demo data reads it: the bonded vehicle. */
    val vehicleId: String? get() = bondedVehicleId

    /** The user's id, under the name most of its readers use. */
    val userId: String get() = id

    /** Whether the alert sounds play (the business sound setting). */
    fun isSoundEnabled(): Boolean = isBusinessSoundEnabled
}
