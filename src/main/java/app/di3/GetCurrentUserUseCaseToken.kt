package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.TypeToken

// Type token for resolving GetCurrentUserUseCase from the container.
@Suppress("unused")
class GetCurrentUserUseCaseToken : TypeToken<GetCurrentUserUseCase>()
