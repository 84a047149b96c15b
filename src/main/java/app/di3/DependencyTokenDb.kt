package app.di3

import app.locationtag2.TorraNixHolder
import app.stub.o_2

/**
 * Its superclass signature keeps TorraNixHolder, which erasure would otherwise drop.
 */
class DependencyTokenDb : o_2<TorraNixHolder>()
