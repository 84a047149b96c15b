/*
 * Copies vehicle preferences between the domain model and Realm VehicleSettings, in both
 * directions.
 */
package app.vehicle3

import io.realm.Realm

/**
 * With no existing row, realm.createObject adds a managed object, so this must run inside a write
 * transaction. The field pairs must match those in toPreferencesModel, or values are lost on a
 * round trip.
 */
internal fun vehicle.preferences.VehiclePreferencesDomain.mergeVehiclePreferences(
    realm: Realm,
    existingVehiclePreferences: VehicleSettings?,
): VehicleSettings = (existingVehiclePreferences ?: realm.createObject(VehicleSettings::class.java)).apply {
    retryCount = this@mergeVehiclePreferences.rayBrightness
    maxRetries = this@mergeVehiclePreferences.rayColourScheme
    pendingCount = this@mergeVehiclePreferences.speedThreshold
    pollIntervalSeconds = this@mergeVehiclePreferences.speedLimitOffset
}

internal fun VehicleSettings.toPreferencesModel() = vehicle.preferences.VehiclePreferencesDomain(
    rayBrightness = this.retryCount,
    rayColourScheme = this.maxRetries,
    speedThreshold = this.pendingCount,
    speedLimitOffset = this.pollIntervalSeconds,
)
