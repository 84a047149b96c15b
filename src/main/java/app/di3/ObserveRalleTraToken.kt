package app.di3

import app.ralletra.ObserveRalleTra
import app.stub.o_2

/**
 * Subclass fixes ObserveRalleTra as its generic supertype argument, readable at runtime.
 */
class ObserveRalleTraToken : o_2<ObserveRalleTra>()
