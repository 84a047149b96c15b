package app.di3

import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.stub.o_2

/**
 * Its superclass signature keeps PushUserProfileToRemoteOrQueue, which erasure would otherwise
 * drop.
 */
class DependencyTokenEa : o_2<PushUserProfileToRemoteOrQueue>()
