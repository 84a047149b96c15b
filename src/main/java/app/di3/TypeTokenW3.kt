package app.di3

import app.usecase.tags.ObserveTags
import app.stub.o_2

/**
 * Being a subclass keeps ObserveTags in its generic superclass signature.
 */
internal class TypeTokenW3 : o_2<ObserveTags>()
