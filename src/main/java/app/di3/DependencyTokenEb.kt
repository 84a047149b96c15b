package app.di3

import app.locationtag2.CreateLocationTag
import app.stub.o_2

/**
 * Its superclass signature keeps CreateLocationTag, which erasure would otherwise drop.
 */
class DependencyTokenEb : o_2<CreateLocationTag>()
