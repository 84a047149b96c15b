package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.TypeToken

// Type token for resolving UpdateUserSettingsUseCase from the container.
@Suppress("unused")
class UpdateUserSettingsUseCaseToken : TypeToken<UpdateUserSettingsUseCase>()
