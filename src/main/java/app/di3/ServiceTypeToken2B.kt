/*
 * Subclass keeping UpdateUserSettingsUseCase as its superclass type argument, read by
 * ServiceProvider2.
 */
package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.TypeToken

internal class ServiceTypeToken2B : TypeToken<UpdateUserSettingsUseCase>()
