package app.di3

import co.miteno.domain.usecase.user.SignInWithEmail
import app.stub.TypeToken

/**
 * This uses SignInWithEmail from co.miteno.domain.usecase.user, as the import selects.
 */
class TypeTokenQ5 : TypeToken<SignInWithEmail>()
