package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.o_2

/**
 * Carries UpdateUserSettingsUseCase as its superclass type argument, for ServiceProvider2.
 */
internal class ServiceTypeToken2B : o_2<UpdateUserSettingsUseCase>()
