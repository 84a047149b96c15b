/*
 * Its generic superclass records GetCurrentUserUseCase for DualProvider's first lookup.
 */
package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.stub.TypeToken

class DualProviderTokenA : TypeToken<GetCurrentUserUseCase>()
