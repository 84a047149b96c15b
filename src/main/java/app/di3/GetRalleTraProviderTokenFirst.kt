package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.o_2

/**
 * This is the first key for GetRalleTraProvider and fixes GetCurrentUserUseCase as the
 * argument.
 */
class GetRalleTraProviderTokenFirst : o_2<GetCurrentUserUseCase>()
