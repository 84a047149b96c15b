package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.o_2

// Type token for resolving UpdateUserSettingsUseCase from the container.
@Suppress("unused")
class UpdateUserSettingsUseCaseToken : o_2<UpdateUserSettingsUseCase>()
