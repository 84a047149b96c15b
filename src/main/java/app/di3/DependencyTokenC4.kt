package app.di3

import app.user.usecase.UpdateUserSettingsUseCase
import app.stub.o_2

/**
 * Its superclass signature keeps UpdateUserSettingsUseCase, which erasure would otherwise drop.
 */
class DependencyTokenC4 : o_2<UpdateUserSettingsUseCase>()
