package app.di3

import app.user.usecase.SignOutUseCase
import app.stub.o_2

/**
 * Its superclass signature keeps SignOutUseCase, which erasure would otherwise drop.
 */
class DependencyTokenE9 : o_2<SignOutUseCase>()
