package app.di3

import app.usecase.tags.CreateBusinessTag
import app.stub.o_2

/**
 * Subclass fixes CreateBusinessTag as the type argument, visible through its generic superclass.
 */
class CreateBusinessTagToken : o_2<CreateBusinessTag>()
