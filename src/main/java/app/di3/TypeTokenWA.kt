package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.o_2

/**
 * Carries GetCurrentUserUseCase as its superclass type argument, for ServiceProviderW.
 */
internal class TypeTokenWA : o_2<GetCurrentUserUseCase>()
