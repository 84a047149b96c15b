package app.di3

import app.ralletra.ObserveRalleTra
import app.stub.o_2

/**
 * Fixes o_2's type argument to ObserveRalleTra; the subclass keeps it past erasure.
 */
class ObserveRalleTraTypeRef : o_2<ObserveRalleTra>()
