package co.miteno.miteno.api.dto

import kotlinx.serialization.Serializable

/**
 * Enabled features of a user: `user` holds the user-level features,
 * `vehicles` maps a vehicle id to that vehicle's features.
 */
@Serializable
data class EnabledFeaturesDto(
    val user: List<FeatureDto>,
    val vehicles: Map<String, List<FeatureDto>>,
) {
    /** Vehicle-level features followed by user-level ones, mapped to metadata for [userId]. */
    fun metadataForUser(userId: String): List<FeatureMetadataDto> =
        buildList {
            // Vehicle features come first, in map order; nothing is deduplicated, so a feature
            // enabled on two vehicles yields two entries.
            addAll(vehicles.values.flatten())
            addAll(user)
        }.toFeatureMetadata(userId)
}
