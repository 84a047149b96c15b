package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.TypeToken

/**
 * This is the first key for GetRalleTraProvider and fixes GetCurrentUserUseCase as the
 * argument.
 */
class GetRalleTraProviderTokenFirst : TypeToken<GetCurrentUserUseCase>()
