package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.stub.o_2

/**
 * Carries GetUserSettingsUseCase as its superclass type argument, for ServiceProviderW2.
 */
internal class ServiceTypeTokenW2A : o_2<GetUserSettingsUseCase>()
