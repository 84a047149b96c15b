package app.di3

import app.user.usecase.UpdateUserUseCase
import app.stub.o_2

/**
 * Fixes o_2's type argument to UpdateUserUseCase; the subclass keeps it past erasure.
 */
class UpdateUserUseCaseTypeRef : o_2<UpdateUserUseCase>()
