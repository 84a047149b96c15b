package app.di3

import app.tags2.TagRepository
import app.stub.o_2

/**
 * This has the same argument as TypeTokenR1B; the two are still distinct classes.
 */
class TypeTokenR1A : o_2<TagRepository>()
