package co.miteno.miteno.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One enabled feature: its name and, optionally, its subscription metadata.
 */
@Serializable
data class FeatureDto(
    @SerialName("feature_name") val featureName: String?,
    val metadata: FeatureMetadataDto?,
)
