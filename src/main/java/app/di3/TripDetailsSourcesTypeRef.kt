package app.di3

import app.domain.tripdetails.TripDetailsSources
import app.stub.o_2

/**
 * Fixes o_2's type argument to TripDetailsSources; a subclass keeps it past erasure.
 */
class TripDetailsSourcesTypeRef : o_2<TripDetailsSources>()
