package app.di3

import app.usecase.tags.TagTrip
import app.stub.o_2

/**
 * Being a subclass keeps TagTrip in its generic superclass signature.
 */
internal class TypeTokenV7 : o_2<TagTrip>()
