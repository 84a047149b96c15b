package app.di3

import co.miteno.domain.usecase.user.SignInWithEmail
import app.stub.o_2

/**
 * Its superclass signature keeps SignInWithEmail, which erasure would otherwise drop.
 */
class DependencyTokenC9 : o_2<SignInWithEmail>()
