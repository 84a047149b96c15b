package app.di3

import app.domain.location.LocationUseCaseDependencies
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to LocationUseCaseDependencies, kept past erasure by subclassing.
 */
class LocationUseCaseDependenciesTypeRef : TypeToken<LocationUseCaseDependencies>()
