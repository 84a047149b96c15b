package app.di3

import app.user.usecase.PushUserProfileToRemote
import app.stub.o_2

/**
 * Being a subclass keeps PushUserProfileToRemote in its generic superclass signature.
 */
internal class TypeTokenV6 : o_2<PushUserProfileToRemote>()
