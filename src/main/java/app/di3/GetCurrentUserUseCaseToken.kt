package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.o_2

// Type token for resolving GetCurrentUserUseCase from the container.
@Suppress("unused")
class GetCurrentUserUseCaseToken : o_2<GetCurrentUserUseCase>()
