package app.di3

import app.usecase.tags.UpsertTagUseCase
import app.stub.o_2

/**
 * Fixes UpsertTagUseCase as o_2's type argument; declares nothing else.
 */
class RetryPolicyTypeToken : o_2<UpsertTagUseCase>()
