package app.di3

import app.domain.location.LocationLookup
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to LocationLookup; the subclass keeps it past erasure.
 */
class LocationLookupTypeRef : TypeToken<LocationLookup>()
