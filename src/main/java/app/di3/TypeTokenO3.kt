package app.di3

import app.locationtag2.TorraNixHolder
import app.stub.o_2

/**
 * A named subclass keeps TorraNixHolder in its generic superclass at runtime.
 */
class TypeTokenO3 : o_2<TorraNixHolder>()
