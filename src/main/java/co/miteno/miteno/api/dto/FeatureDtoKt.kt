@file:JvmName("FeatureDtoKt")

package co.miteno.miteno.api.dto

import feature.FeatureNames

/**
 * Features named in [FeatureNames.ROADSIDE_PRODUCTS] get a record built from
 * their name and [userId]; all others keep their own metadata, and those
 * without metadata are dropped.
 */
internal fun List<FeatureDto>.toFeatureMetadata(userId: String): List<FeatureMetadataDto> =
    mapNotNull { dto ->
        when {
            // Roadside products discard any metadata sent with them; unnamed or other features
            // keep their own, and mapNotNull drops those whose metadata is null.
            dto.featureName.isNullOrEmpty() || dto.featureName !in FeatureNames.ROADSIDE_PRODUCTS ->
                dto.metadata

            else ->
                FeatureMetadataDto(
                    id = dto.featureName,
                    userId = userId,
                    subscriptionTypeId = dto.featureName,
                )
        }
    }
