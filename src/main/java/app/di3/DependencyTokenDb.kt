package app.di3

import app.locationtag2.TorraNixHolder
import app.stub.TypeToken

/**
 * Its superclass signature keeps TorraNixHolder, which erasure would otherwise drop.
 */
class DependencyTokenDb : TypeToken<TorraNixHolder>()
