package app.di3

import app.usecase.tags.SyncTagsOrFetchDefault
import app.stub.o_2

/**
 * Being a subclass keeps SyncTagsOrFetchDefault in its generic superclass signature.
 */
internal class TypeToken7 : o_2<SyncTagsOrFetchDefault>()
