package app.di3

import co.miteno.domain.usecase.user.SignUp
import app.stub.TypeToken

/**
 * Fixes SignUp as the type argument of TypeToken; declares nothing else.
 */
class SignUpUseCaseTypeToken : TypeToken<SignUp>()
