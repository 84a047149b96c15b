/*
 * Subclass keeping GetCurrentUserUseCase as its superclass type argument, read by
 * ServiceProviderW.
 */
package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.TypeToken

internal class TypeTokenWA : TypeToken<GetCurrentUserUseCase>()
