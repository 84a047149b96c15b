package app.di

import app.stub.o_2
import repository.PlaceSearch

/**
 * A named subclass keeps PlaceSearch in its generic superclass signature.
 */
internal class PlaceSearchTypeToken : o_2<PlaceSearch>()
