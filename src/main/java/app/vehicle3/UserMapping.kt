package app.vehicle3

import app.network.parseCurrency
import app.network.parseDistanceUnit
import app.network.parseFuelEconomyUnit
import app.network.parseVolumeUnit
import app.network.parseWeightUnit
import country.CountryCodes
import app.user.User

/**
 * The user kept in the Realm of an earlier version, as the app's user: missing names and email
 * become empty strings, a missing visibility counts as private, and the units are read from their
 * stored names.
 */
fun UserSettings.toUserModel(): User {
  return User(
    id = this.userId,
    firstName = this.firstname ?: "",
    lastName = this.lastname ?: "",
    email = this.email ?: "",
    phone = this.phone,
    country = CountryCodes.fromCode(this.country),
    plan = this.plan,
    isPublicVisibility = this.publicVisibility ?: false,
    distanceMeasure = distanceMeasure.parseDistanceUnit(),
    economyMeasure = economyMeasure.parseFuelEconomyUnit(),
    fuelMeasure = this.fuelMeasure.parseVolumeUnit(),
    emissionsMeasure = this.co2Measure.parseWeightUnit(),
    currency = this.currency.parseCurrency(),
    bondedVehicleId = bondedVehicleId,
    userSettings = userSettings ?: "",
    isBusinessSoundEnabled = businessSoundEnabled,
    isClientTagsEnabled = clientTagsEnabled,
    isPurposeTagsEnabled = purposeTagsEnabled,
    enabledFeatureKeys = enabledFeatureKeys(userId),
  )
}
