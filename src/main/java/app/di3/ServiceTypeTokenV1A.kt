/*
 * Subclass keeping GetUserSettingsUseCase as its superclass type argument, read by
 * ServiceProviderV1.
 */
package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.stub.TypeToken

internal class ServiceTypeTokenV1A : TypeToken<GetUserSettingsUseCase>()
