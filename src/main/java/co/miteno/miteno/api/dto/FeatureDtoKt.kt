@file:JvmName("FeatureDtoKt")

package co.miteno.miteno.api.dto

import app.vehicle3.Subscription

/**
 * Features named in [Subscription.roadsideProducts] get a record built from
 * their name and [userId]; all others keep their own metadata, and those
 * without metadata are dropped.
 */
internal fun List<FeatureDto>.toFeatureMetadata(userId: String): List<FeatureMetadataDto> =
    mapNotNull { dto ->
        when {
            // Roadside products discard any metadata sent with them; unnamed or other features
            // keep their own, and mapNotNull drops those whose metadata is null.
            dto.featureName.isNullOrEmpty() || dto.featureName !in Subscription.roadsideProducts ->
                dto.metadata

            else ->
                FeatureMetadataDto(
                    id = dto.featureName,
                    userId = userId,
                    subscriptionTypeId = dto.featureName,
                )
        }
    }
