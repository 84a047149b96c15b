package app.di3

import app.domain.location.LocationLookup
import app.stub.o_2

/**
 * Fixes o_2's type argument to LocationLookup; the subclass keeps it past erasure.
 */
class LocationLookupTypeRef : o_2<LocationLookup>()
