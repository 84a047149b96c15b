package app.di3

import app.ralletra.ObserveRalleTra
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to ObserveRalleTra; the subclass keeps it past erasure.
 */
class ObserveRalleTraTypeRef : TypeToken<ObserveRalleTra>()
