package app.di

import app.repository2.FeatureRepository
import app.stub.TypeToken

/**
 * Type token for FeatureRepository.
 */
internal class FeatureRepositoryTypeToken : TypeToken<FeatureRepository>()
