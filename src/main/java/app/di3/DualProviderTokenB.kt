package app.di3

import app.ralletra.GetOrCreateRalleTra
import app.stub.o_2

/**
 * Records GetOrCreateRalleTra for the second lookup in DualProvider, and must match that
 * cast.
 */
class DualProviderTokenB : o_2<GetOrCreateRalleTra>()
