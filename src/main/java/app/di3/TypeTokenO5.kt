package app.di3

import app.user.usecase.ObserveUserSession
import app.stub.o_2

/**
 * A named subclass preserves ObserveUserSession as its generic superclass argument.
 */
class TypeTokenO5 : o_2<ObserveUserSession>()
