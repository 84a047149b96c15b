/*
 * Holds the user record in its serialized form. It carries identity and contact details, unit and
 * currency choices kept as plain strings, and on/off feature flags.
 */
package co.miteno.miteno.api.dto.user

import kotlinx.serialization.Serializable

/**
 * kotlinx serialization builds the serializer from these property names, so renaming a property
 * also renames its field in the encoded data.
 */
@Serializable
data class UserDto(
    val id: String,
    val country: String?,
    val firstname: String?,
    val lastname: String?,
    val phone: String?,
    val publicVisibility: Boolean,
    val bondedVehicleId: String?,
    val localPlanSettings: String?,
    val distanceUnit: String?,
    val weightUnit: String?,
    val fuelUnit: String?,
    val economyUnit: String?,
    val currencyUnit: String?,
    val isTaggingSoundEffectEnabled: Boolean,
    val isPurposeTagAvailable: Boolean,
    val isClientTagAvailable: Boolean,
    val email: String,
    val plan: String?,
)
