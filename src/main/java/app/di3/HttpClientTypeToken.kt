package app.di3

import app.user.usecase.ForgotPasswordUseCase
import app.stub.TypeToken

/**
 * Fixes ForgotPasswordUseCase as TypeToken's type argument; declares nothing else.
 */
class HttpClientTypeToken : TypeToken<ForgotPasswordUseCase>()
