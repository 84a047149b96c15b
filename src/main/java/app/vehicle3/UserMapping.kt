package app.vehicle3

import app.network.parseCurrency
import app.network.parseDistanceUnit
import app.network.parseFuelEconomyUnit
import app.network.parseVolumeUnit
import app.network.parseWeightUnit
import country.CountryCodes
import app.user.User

/**
 * Missing names, email and company become empty strings, and a missing welcomeComplete counts as
 * already viewed.
 */
fun UserSettings.toUserModel(): User {
  return User(
    userId = this.userId,
    firstname = this.firstname ?: "",
    lastname = this.lastname ?: "",
    email = this.email ?: "",
    publicProfileSharing = this.publicVisibility,
    country = CountryCodes.fromCode(this.country),
    scoreOnboardingComplete = this.scoreOnboardingComplete,
    welcomeMessageViewed = this.welcomeComplete ?: true,
    distanceMeasure = parseCurrency(distanceMeasure),
    economyMeasure =  parseWeightUnit(economyMeasure),
    fuelMeasure = parseVolumeUnit(this.fuelMeasure),
    co2Measure = parseFuelEconomyUnit(this.co2Measure),
    currency = parseDistanceUnit(this.businessTag),
    businessSoundTipsEnabled = businessSoundEnabled,
    companyName = companyName ?: "",
    setupComplete = setupComplete,
    gpsLocationAllowed = allowGPS,
    autoCalibrationComplete = autocalibrationComplete
  )
}
