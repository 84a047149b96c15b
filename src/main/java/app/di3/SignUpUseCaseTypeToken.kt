package app.di3

import co.miteno.domain.usecase.user.SignUp
import app.stub.o_2

/**
 * Fixes SignUp as the type argument of o_2; declares nothing else.
 */
class SignUpUseCaseTypeToken : o_2<SignUp>()
