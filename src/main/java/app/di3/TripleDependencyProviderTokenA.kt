package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.TypeToken

/**
 * Its generic superclass records GetCurrentUserUseCase as a lookup type.
 */
class TripleDependencyProviderTokenA : TypeToken<GetCurrentUserUseCase>()
