/*
 * Converts users between domain and entity form. The entity nests the five unit settings in
 * UserUnitsEntity while User holds them flat, and several fields differ only in name, such as
 * publicVisibility and isPublicVisibility.
 */
package app.data.mapper

import app.data.local.UserEntity
import co.miteno.data.sqldelight.entity.UserUnitsEntity
import app.user.User
import app.vehicle3.enabledFeatureKeys

/**
 * The five unit fields nested in units are flattened onto User.
 */
fun UserEntity.toUser(): User {
    // enabledFeatureKeys is not read from the entity. It is computed from the user id on every
    // conversion, so it reflects whatever enabledFeatureKeys returns at read time.
    return User(
        id = id,
        firstName = firstname,
        lastName = lastname,
        email = email,
        phone = phone,
        country = country,
        plan = plan,
        isPublicVisibility = publicVisibility,
        distanceMeasure = units.distanceMeasure,
        emissionsMeasure = units.emissionsMeasure,
        fuelMeasure = units.fuelMeasure,
        economyMeasure = units.economyMeasure,
        currency = units.currency,
        bondedVehicleId = bondedVehicleId,
        userSettings = userSettings,
        ralleTraId = ralleTraId,
        isBusinessSoundEnabled = businessSoundEnabled,
        isClientTagsEnabled = clientTagsEnabled,
        isPurposeTagsEnabled = purposeTagsEnabled,
        enabledFeatureKeys = enabledFeatureKeys(id)
    )
}

/**
 * The unit fields are regrouped into UserUnitsEntity.
 */
fun User.toUserEntity(): UserEntity {
    // enabledFeatureKeys has no entity column and is dropped here. It is recomputed by toUser on
    // the next read.
    return UserEntity(
        id = id,
        firstname = firstName,
        lastname = lastName,
        email = email,
        phone = phone,
        country = country,
        plan = plan,
        publicVisibility = isPublicVisibility,
        units = UserUnitsEntity(
            distanceMeasure = distanceMeasure,
            emissionsMeasure = emissionsMeasure,
            fuelMeasure = fuelMeasure,
            economyMeasure = economyMeasure,
            currency = currency
        ),
        bondedVehicleId = bondedVehicleId,
        userSettings = userSettings,
        ralleTraId = ralleTraId,
        businessSoundEnabled = isBusinessSoundEnabled,
        clientTagsEnabled = isClientTagsEnabled,
        purposeTagsEnabled = isPurposeTagsEnabled
    )
}
