package app.di3

import app.ralletra.GetOrCreateRalleTra
import app.stub.o_2

/**
 * Fixes o_2's type argument to GetOrCreateRalleTra; the subclass keeps it past erasure.
 */
class GetOrCreateRalleTraTypeRef : o_2<GetOrCreateRalleTra>()
