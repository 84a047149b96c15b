/*
 * Holds four vehicle preference integers, any of which may be null.
 */
package vehicle.preferences

data class VehiclePreferencesDomain(
    val rayBrightness: Int?,
    val rayColourScheme: Int?,
    val speedThreshold: Int?,
    val speedLimitOffset: Int?
)
