/*
 * Subclass capturing PushUserProfileToRemote as its generic superclass type argument.
 */
package app.di3

import app.user.usecase.PushUserProfileToRemote
import app.stub.TypeToken

internal class TypeTokenV6 : TypeToken<PushUserProfileToRemote>()
