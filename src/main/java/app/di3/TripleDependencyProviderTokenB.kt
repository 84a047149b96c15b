package app.di3

import app.ralletra.GetOrCreateRalleTra
import app.stub.o_2

/**
 * Its superclass signature keeps GetOrCreateRalleTra, which erasure would otherwise drop.
 */
class TripleDependencyProviderTokenB : o_2<GetOrCreateRalleTra>()
