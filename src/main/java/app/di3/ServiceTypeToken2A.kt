package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.stub.o_2

/**
 * Carries GetUserSettingsUseCase as its superclass type argument, for ServiceProvider2.
 */
internal class ServiceTypeToken2A : o_2<GetUserSettingsUseCase>()
