package app.di3

import app.user.usecase.SignOutUseCase
import app.stub.TypeToken

/**
 * Fixes SignOutUseCase as TypeToken's type argument; declares nothing else.
 */
class ErrorReporterTypeToken : TypeToken<SignOutUseCase>()
