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
 * Null firstname, lastname and localPlanSettings become empty strings here, so a User mapped back
 * through toUserDto sends "" where null came in. Unit strings go through the units parsers.
 */
fun UserDto.toUserModel() = User(
    id = id,
    firstname = firstname.orEmpty(),
    lastname = lastname.orEmpty(),
    email = email,
    phone = phone,
    country = fromCode(country),
    plan = plan,
    sharePublicly = publicVisibility,
    distanceUnit = parseDistanceUnit(distanceUnit),
    weightUnit = parseWeightUnit(weightUnit),
    fuelUnit = parseVolumeUnit(fuelUnit),
    economyUnit = parseFuelEconomyUnit(economyUnit),
    currencyUnit = parseCurrency(currencyUnit),
    bondedVehicleId = bondedVehicleId,
    localPlanSettings = localPlanSettings.orEmpty(),
    isTaggingSoundEffectsOn = isTaggingSoundEffectEnabled,
    isPurposeTagOn = isPurposeTagAvailable,
    isClientTagOn = isClientTagAvailable,
)

/**
 * Each unit is written with the suffix, label or name function paired with its parser in
 * toUserModel. The two must agree, or a unit will not survive a round trip.
 */
fun User.toUserDto() = UserDto(
    id = id,
    country = country.toCode(),
    firstname = firstname,
    lastname = lastname,
    phone = phone,
    publicVisibility = sharePublicly,
    bondedVehicleId = bondedVehicleId,
    localPlanSettings = localPlanSettings,
    distanceUnit = distanceUnit.distanceUnitSuffix(),
    weightUnit = weightUnit.weightUnitLabel(),
    fuelUnit = fuelUnit.volumeUnitLabel(),
    economyUnit = economyUnit.fuelEconomyLabel(),
    currencyUnit = currencyUnit.currencyName(),
    isTaggingSoundEffectEnabled = isTaggingSoundEffectsOn,
    isPurposeTagAvailable = isPurposeTagOn,
    isClientTagAvailable = isClientTagOn,
    email = email,
    plan = plan,
)
