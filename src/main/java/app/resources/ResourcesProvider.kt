package app.resources

import geo.GeoPoint

/**
 * Gives view models and use cases what they need from the Android resources and the build
 * without holding a Context: formatted strings, the app version and platform, the file provider
 * authority, coordinate formatting and the user's clock format.
 */
interface ResourcesProvider {
    /**
     * The string resource [id] formatted with [arguments].
     */
    fun getString(id: Int, vararg arguments: Any): String

    val fileProviderAuthority: String

    val appVersionCode: Long

    val platformName: String

    val appVersion: String

    fun formatCoordinates(geoPoint: GeoPoint): String

    val is24HourFormat: Boolean
}
