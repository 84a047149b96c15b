/*
 * Subclass keeping UpdateUserSettingsUseCase as its superclass type argument, read by
 * ServiceProviderW2.
 */
package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.TypeToken

internal class ServiceTypeTokenW2B : TypeToken<UpdateUserSettingsUseCase>()
