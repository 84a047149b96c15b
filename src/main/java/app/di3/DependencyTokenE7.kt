package app.di3

import app.usecase.tags.CreateTag
import app.stub.o_2

/**
 * Its superclass signature keeps CreateTag, which erasure would otherwise drop.
 */
class DependencyTokenE7 : o_2<CreateTag>()
