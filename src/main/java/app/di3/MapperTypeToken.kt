package app.di3

import app.stub.o_2
import app.domain.location.ObserveRecentUserLocations

/**
 * The type argument is ObserveRecentUserLocations, not a mapper type.
 */
class MapperTypeToken: o_2<ObserveRecentUserLocations>()
