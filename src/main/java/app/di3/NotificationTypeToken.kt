package app.di3

import app.stub.o_2
import app.user.usecase.PushUserProfileToRemoteOrQueue

/**
 * The type argument is PushUserProfileToRemoteOrQueue, whatever the name says.
 */
class NotificationTypeToken: o_2<PushUserProfileToRemoteOrQueue>()
