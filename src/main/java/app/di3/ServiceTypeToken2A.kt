/*
 * Subclass keeping GetUserSettingsUseCase as its superclass type argument, read by
 * ServiceProvider2.
 */
package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.stub.TypeToken

internal class ServiceTypeToken2A : TypeToken<GetUserSettingsUseCase>()
