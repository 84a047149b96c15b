/*
 * Subclass keeping UpdateUserSettingsUseCase as its superclass type argument, read by
 * ServiceProviderV2.
 */
package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.TypeToken

internal class ServiceTypeTokenV2B : TypeToken<UpdateUserSettingsUseCase>()
