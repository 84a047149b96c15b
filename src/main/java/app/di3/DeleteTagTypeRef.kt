package app.di3

import app.usecase.tags.DeleteTag
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to app.usecase.tags.DeleteTag; kept past erasure.
 */
class DeleteTagTypeRef : TypeToken<DeleteTag>()
