/*
 * Its generic superclass records PushUserProfileToRemoteOrQueue as a lookup type.
 */
package app.di3

import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.stub.TypeToken

class DependencyTokenEa : TypeToken<PushUserProfileToRemoteOrQueue>()
