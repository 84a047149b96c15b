package app.di3

import app.stub.o_2
import app.user.usecase.FetchUserProfile

/**
 * Concrete subclass keeps FetchUserProfile as its superclass's type argument.
 */
class BindingTypeToken: o_2<FetchUserProfile>()
