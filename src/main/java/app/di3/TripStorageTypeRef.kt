package app.di3

import app.trip3.TripStorage
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to TripStorage; the subclass keeps it past erasure.
 */
class TripStorageTypeRef : TypeToken<TripStorage>()
