package app.di3

import app.usecase.tags.DeleteTag
import app.stub.o_2

/**
 * Fixes o_2's type argument to app.usecase.tags.DeleteTag; kept past erasure.
 */
class DeleteTagTypeRef : o_2<DeleteTag>()
