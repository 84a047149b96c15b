package app.di3

import app.user.usecase.FetchUserProfile
import app.stub.o_2

/**
 * Being a subclass keeps FetchUserProfile in its generic superclass signature.
 */
internal class TypeToken5 : o_2<FetchUserProfile>()
