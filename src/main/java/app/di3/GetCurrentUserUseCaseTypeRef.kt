package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.o_2

/**
 * Names GetCurrentUserUseCase, which WrapperProvider2 builds; PairProvider3 looks it up here.
 */
class GetCurrentUserUseCaseTypeRef : o_2<GetCurrentUserUseCase>()
