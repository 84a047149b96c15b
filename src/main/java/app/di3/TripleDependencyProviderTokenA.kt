package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.o_2

/**
 * Its superclass signature keeps GetCurrentUserUseCase, which erasure would otherwise drop.
 */
class TripleDependencyProviderTokenA : o_2<GetCurrentUserUseCase>()
