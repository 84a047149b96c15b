package app.di3

import app.ralletra.GetOrCreateRalleTra
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to GetOrCreateRalleTra; the subclass keeps it past erasure.
 */
class GetOrCreateRalleTraTypeRef : TypeToken<GetOrCreateRalleTra>()
