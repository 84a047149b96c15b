/*
 * Subclass keeping UpdateUserSettingsUseCase as its superclass type argument, read by
 * ServiceProviderW1.
 */
package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.TypeToken

internal class ServiceTypeTokenW1B : TypeToken<UpdateUserSettingsUseCase>()
