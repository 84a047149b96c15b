/*
 * Captures SystemFeatureRepository as the type argument of its TypeToken supertype.
 */
package app.di

import app.galderix.SystemFeatureRepository
import app.stub.TypeToken

class SystemFeatureRepositoryTypeToken : TypeToken<SystemFeatureRepository>()
