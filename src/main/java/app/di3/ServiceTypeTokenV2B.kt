package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.o_2

/**
 * Carries UpdateUserSettingsUseCase as its superclass type argument, for ServiceProviderV2.
 */
internal class ServiceTypeTokenV2B : o_2<UpdateUserSettingsUseCase>()
