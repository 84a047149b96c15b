package app.di3

import app.usecase.tags.TagTripAsBusiness
import app.stub.o_2

/**
 * Being a subclass keeps TagTripAsBusiness in its generic superclass signature.
 */
internal class TypeTokenW7 : o_2<TagTripAsBusiness>()
