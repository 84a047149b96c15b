/*
 * Subclass capturing PushUserProfileToRemoteOrQueue as its generic superclass type argument.
 */
package app.di3

import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.stub.TypeToken

internal class TypeTokenW6 : TypeToken<PushUserProfileToRemoteOrQueue>()
