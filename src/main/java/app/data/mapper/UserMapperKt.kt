package app.data.mapper

import app.data.local.UserEntity
import co.miteno.data.sqldelight.entity.UserUnitsEntity
import app.user.User

/**
 * The five unit fields nested in units are flattened onto User. The entity's recurring value is
 * not read, so it is lost on conversion.
 */
fun UserEntity.toUser(): User {
    return User(
        id = id,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        country = country,
        plan = plan,
        isPublicVisibility = isPublicVisibility,
        distanceMeasure = units.distanceMeasure,
        emissionsMeasure = units.emissionsMeasure,
        fuelMeasure = units.fuelMeasure,
        economyMeasure = units.economyMeasure,
        currency = units.currency,
        bondedVehicleId = bondedVehicleId,
        userSettings = userSettings,
        isBusinessSoundEnabled = isBusinessSoundEnabled,
        isClientTagsEnabled = isClientTagsEnabled,
        isPurposeTagsEnabled = isPurposeTagsEnabled
    )
}

/**
 * The unit fields are regrouped into UserUnitsEntity. recurring is always null, because User holds
 * no such value.
 */
fun User.toUserEntity(): UserEntity {
    return UserEntity(
        id = id,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        country = country,
        plan = plan,
        isPublicVisibility = isPublicVisibility,
        units = UserUnitsEntity(
            distanceMeasure = distanceMeasure,
            emissionsMeasure = emissionsMeasure,
            fuelMeasure = fuelMeasure,
            economyMeasure = economyMeasure,
            currency = currency
        ),
        bondedVehicleId = bondedVehicleId,
        userSettings = userSettings,
        recurring = null,
        isBusinessSoundEnabled = isBusinessSoundEnabled,
        isClientTagsEnabled = isClientTagsEnabled,
        isPurposeTagsEnabled = isPurposeTagsEnabled
    )
}
