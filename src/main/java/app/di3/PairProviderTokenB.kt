package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.o_2

/**
 * Records GetCurrentUserUseCase for the second lookup in PairProvider, and must match that cast.
 */
class PairProviderTokenB : o_2<GetCurrentUserUseCase>()
