package app.di

import app.galderix.SystemFeatureRepository
import app.stub.o_2

/**
 * Subclassing keeps the SystemFeatureRepository type argument, which a plain instance erases.
 */
class SystemFeatureRepositoryTypeToken : o_2<SystemFeatureRepository>()
