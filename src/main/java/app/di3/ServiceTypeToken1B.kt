package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.o_2

/**
 * Carries UpdateUserSettingsUseCase as its superclass type argument, for ServiceProvider1.
 */
internal class ServiceTypeToken1B : o_2<UpdateUserSettingsUseCase>()
