/*
 * Its generic superclass records UpdateUserSettingsUseCase as a lookup type.
 */
package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.TypeToken

class DependencyTokenC4 : TypeToken<UpdateUserSettingsUseCase>()
