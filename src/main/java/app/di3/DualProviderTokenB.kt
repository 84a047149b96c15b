package app.di3

import app.ralletra.GetOrCreateRalleTra
import app.stub.TypeToken

/**
 * Records GetOrCreateRalleTra for the second lookup in DualProvider, and must match that
 * cast.
 */
class DualProviderTokenB : TypeToken<GetOrCreateRalleTra>()
