package app.di3

import app.user.usecase.SignOutUseCase
import app.stub.o_2

/**
 * Fixes SignOutUseCase as o_2's type argument; declares nothing else.
 */
class ErrorReporterTypeToken : o_2<SignOutUseCase>()
