package app.di3

import app.stub.o_2
import app.galderix.SystemFeatureRepository

/**
 * The type argument is SystemFeatureRepository, whatever the class name suggests.
 */
class ServiceTypeToken: o_2<SystemFeatureRepository>()
