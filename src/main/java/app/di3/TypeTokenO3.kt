package app.di3

import app.locationtag2.TorraNixHolder
import app.stub.TypeToken

/**
 * A named subclass keeps TorraNixHolder in its generic superclass at runtime.
 */
class TypeTokenO3 : TypeToken<TorraNixHolder>()
