package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.stub.o_2

/**
 * Carries GetUserSettingsUseCase as its superclass type argument, for ServiceProviderW1.
 */
internal class ServiceTypeTokenW1A : o_2<GetUserSettingsUseCase>()
