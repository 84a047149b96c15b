package app.di3

import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.stub.o_2

/**
 * Being a subclass keeps PushUserProfileToRemoteOrQueue in its generic superclass signature.
 */
internal class TypeTokenW6 : o_2<PushUserProfileToRemoteOrQueue>()
