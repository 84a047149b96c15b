/*
 * Subclass keeping UpdateUserSettingsUseCase as its superclass type argument, read by
 * ServiceProviderV1.
 */
package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.TypeToken

internal class ServiceTypeTokenV1B : TypeToken<UpdateUserSettingsUseCase>()
