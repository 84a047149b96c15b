/*
 * Its generic superclass records PushUserProfileToRemote as a lookup type.
 */
package app.di3

import app.user.usecase.PushUserProfileToRemote
import app.stub.TypeToken

class DependencyTokenDa : TypeToken<PushUserProfileToRemote>()
