package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.stub.o_2

/**
 * Carries GetUserSettingsUseCase as its superclass type argument, for ServiceProviderV2.
 */
internal class ServiceTypeTokenV2A : o_2<GetUserSettingsUseCase>()
