package app.di3

import app.user.usecase.SignIn
import app.stub.o_2

/**
 * A named subclass preserves SignIn as its generic superclass argument.
 */
class TypeTokenP5 : o_2<SignIn>()
