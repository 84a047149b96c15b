/*
 * Subclass keeping GetUserSettingsUseCase as its superclass type argument, read by
 * ServiceProvider1.
 */
package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.stub.TypeToken

internal class ServiceTypeToken1A : TypeToken<GetUserSettingsUseCase>()
