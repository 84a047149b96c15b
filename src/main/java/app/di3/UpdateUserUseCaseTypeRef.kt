package app.di3

import app.user.usecase.UpdateUserUseCase
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to UpdateUserUseCase; the subclass keeps it past erasure.
 */
class UpdateUserUseCaseTypeRef : TypeToken<UpdateUserUseCase>()
