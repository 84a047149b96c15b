/*
 * Carries UpdateUserUseCase as TypeToken's argument for UserUseCaseProvider2.
 */
package app.di3

import app.stub.TypeToken
import app.user.usecase.UpdateUserUseCase

class PreferencesTypeToken: TypeToken<UpdateUserUseCase>()
