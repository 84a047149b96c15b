/*
 * Converts between the serialized user record and the app's User model in both directions. Country
 * codes and unit or currency strings are parsed into typed values on the way in and turned back
 * into strings on the way out.
 */
@file:JvmName("UserDtoKt")

package co.miteno.miteno.api.dto.user

import app.user.User
import country.fromCode
import country.toCode
import app.network.currencyName
import app.network.distanceUnitSuffix
import app.network.fuelEconomyLabel
import app.network.parseCurrency
import app.network.parseDistanceUnit
import app.network.parseFuelEconomyUnit
import app.network.parseVolumeUnit
import app.network.parseWeightUnit
import app.network.volumeUnitLabel
import app.network.weightUnitLabel

/**
 * A null first or last name becomes an empty string, so the model's names are never null, and
 * sending that user back through toUserDto gives empty strings rather than nulls. Some fields
 * change name here: localPlanSettings becomes userSettings, and weightUnit becomes
 * emissionsMeasure.
 */
fun UserDto.toUserModel() = User(
    id = id,
    firstName = firstname.orEmpty(),
    lastName = lastname.orEmpty(),
    email = email,
    phone = phone,
    country = fromCode(country),
    plan = plan,
    isPublicVisibility = publicVisibility,
    distanceMeasure = distanceUnit.parseDistanceUnit(),
    emissionsMeasure = weightUnit.parseWeightUnit(),
    fuelMeasure = fuelUnit.parseVolumeUnit(),
    economyMeasure = economyUnit.parseFuelEconomyUnit(),
    currency = currencyUnit.parseCurrency(),
    bondedVehicleId = bondedVehicleId,
    userSettings = localPlanSettings.orEmpty(),
    isBusinessSoundEnabled = isTaggingSoundEffectEnabled,
    isPurposeTagsEnabled = isPurposeTagAvailable,
    isClientTagsEnabled = isClientTagAvailable,
)

/**
 * Mirrors toUserModel, so any field renamed or added must change in both functions. For example,
 * isBusinessSoundEnabled is written out as isTaggingSoundEffectEnabled.
 */
fun User.toUserDto() = UserDto(
    id = id,
    country = country.toCode(),
    firstname = firstName,
    lastname = lastName,
    phone = phone,
    publicVisibility = isPublicVisibility,
    bondedVehicleId = bondedVehicleId,
    localPlanSettings = userSettings,
    distanceUnit = distanceMeasure.distanceUnitSuffix(),
    weightUnit = emissionsMeasure.weightUnitLabel(),
    fuelUnit = fuelMeasure.volumeUnitLabel(),
    economyUnit = economyMeasure.fuelEconomyLabel(),
    currencyUnit = currency.currencyName(),
    isTaggingSoundEffectEnabled = isBusinessSoundEnabled,
    isPurposeTagAvailable = isPurposeTagsEnabled,
    isClientTagAvailable = isClientTagsEnabled,
    email = email,
    plan = plan,
)
