package app.di3

import app.tags2.TagRepository
import app.stub.o_2

/**
 * This has the same argument as TypeTokenR1A; the two are still distinct classes.
 */
class TypeTokenR1B : o_2<TagRepository>()
