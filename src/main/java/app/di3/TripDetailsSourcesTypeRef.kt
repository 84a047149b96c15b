package app.di3

import app.domain.tripdetails.TripDetailsSources
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to TripDetailsSources; a subclass keeps it past erasure.
 */
class TripDetailsSourcesTypeRef : TypeToken<TripDetailsSources>()
