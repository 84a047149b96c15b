package app.di3

import app.usecase.tags.FetchUserTags
import app.stub.o_2

/**
 * Being a subclass keeps FetchUserTags in its generic superclass signature.
 */
internal class TypeToken9 : o_2<FetchUserTags>()
