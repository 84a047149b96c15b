package app.di3

import app.ralletra.GetOrCreateRalleTra
import app.stub.TypeToken

/**
 * Its superclass signature keeps GetOrCreateRalleTra, which erasure would otherwise drop.
 */
class TripleDependencyProviderTokenB : TypeToken<GetOrCreateRalleTra>()
