package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.o_2

/**
 * Records GetCurrentUserUseCase for the second lookup in TokenPairProvider, and must match that
 * cast.
 */
class TokenPairProviderTokenB : o_2<GetCurrentUserUseCase>()
