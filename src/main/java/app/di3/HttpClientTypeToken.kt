package app.di3

import app.user.usecase.ForgotPasswordUseCase
import app.stub.o_2

/**
 * Fixes ForgotPasswordUseCase as o_2's type argument; declares nothing else.
 */
class HttpClientTypeToken : o_2<ForgotPasswordUseCase>()
