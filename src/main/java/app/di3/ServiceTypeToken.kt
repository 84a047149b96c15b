/*
 * Carries SystemFeatureRepository; SingletonServiceProvider looks it up to build the refresher.
 */
package app.di3

import app.stub.TypeToken
import app.galderix.SystemFeatureRepository

class ServiceTypeToken: TypeToken<SystemFeatureRepository>()
