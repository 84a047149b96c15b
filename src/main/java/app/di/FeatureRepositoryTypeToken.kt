package app.di

import app.repository2.FeatureRepository
import app.stub.o_2

/**
 * Type token for FeatureRepository.
 */
internal class FeatureRepositoryTypeToken : o_2<FeatureRepository>()
