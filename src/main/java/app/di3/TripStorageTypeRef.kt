package app.di3

import app.trip3.TripStorage
import app.stub.o_2

/**
 * Fixes o_2's type argument to TripStorage; the subclass keeps it past erasure.
 */
class TripStorageTypeRef : o_2<TripStorage>()
