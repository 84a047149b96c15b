package app.di3

import app.user.usecase.PushUserProfileToRemote
import app.stub.o_2

/**
 * Its superclass signature keeps PushUserProfileToRemote, which erasure would otherwise drop.
 */
class DependencyTokenDa : o_2<PushUserProfileToRemote>()
