package app.di3

import app.domain.location.LocationUseCaseDependencies
import app.stub.o_2

/**
 * Fixes o_2's type argument to LocationUseCaseDependencies, kept past erasure by subclassing.
 */
class LocationUseCaseDependenciesTypeRef : o_2<LocationUseCaseDependencies>()
