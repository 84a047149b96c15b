package app.di3

import app.ralletra.ObserveRalleTra
import app.stub.TypeToken

/**
 * Subclass fixes ObserveRalleTra as its generic supertype argument, readable at runtime.
 */
class ObserveRalleTraToken : TypeToken<ObserveRalleTra>()
