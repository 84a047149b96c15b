package app.di3

import app.usecase.tags.UpsertTagUseCase
import app.stub.TypeToken

/**
 * Fixes UpsertTagUseCase as TypeToken's type argument; declares nothing else.
 */
class RetryPolicyTypeToken : TypeToken<UpsertTagUseCase>()
