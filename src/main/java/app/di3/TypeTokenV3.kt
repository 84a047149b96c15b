package app.di3

import app.domain.location.ObserveRecentUserLocations
import app.stub.o_2

/**
 * Being a subclass keeps ObserveRecentUserLocations in its generic superclass signature.
 */
internal class TypeTokenV3 : o_2<ObserveRecentUserLocations>()
