/*
 * Subclass capturing FetchUserProfile as its generic superclass type argument.
 */
package app.di3

import app.user.usecase.FetchUserProfile
import app.stub.TypeToken

internal class TypeToken5 : TypeToken<FetchUserProfile>()
