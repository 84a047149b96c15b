package app.di3

import app.locationtag2.DeleteLocationTag
import app.stub.o_2

/**
 * Its superclass signature keeps DeleteLocationTag, which erasure would otherwise drop.
 */
class DependencyTokenCb : o_2<DeleteLocationTag>()
