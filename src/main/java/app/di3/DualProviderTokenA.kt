package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.o_2

/**
 * Records GetCurrentUserUseCase for the first lookup in DualProvider, and must match that cast.
 */
class DualProviderTokenA : o_2<GetCurrentUserUseCase>()
