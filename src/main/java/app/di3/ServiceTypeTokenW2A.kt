/*
 * Subclass keeping GetUserSettingsUseCase as its superclass type argument, read by
 * ServiceProviderW2.
 */
package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.stub.TypeToken

internal class ServiceTypeTokenW2A : TypeToken<GetUserSettingsUseCase>()
