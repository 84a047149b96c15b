package app.di3

import app.domain.location.LocationLookup
import app.stub.o_2

/**
 * Being a subclass keeps LocationLookup in its generic superclass signature.
 */
internal class TypeToken3 : o_2<LocationLookup>()
