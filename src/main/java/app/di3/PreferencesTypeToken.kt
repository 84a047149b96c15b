package app.di3

import app.stub.o_2
import app.user.usecase.UpdateUserUseCase

/**
 * The type argument is UpdateUserUseCase, not a preferences type.
 */
class PreferencesTypeToken: o_2<UpdateUserUseCase>()
