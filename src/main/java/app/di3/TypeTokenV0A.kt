/*
 * Subclass keeping UserRepository as its superclass type argument, read by ServiceProviderV0.
 */
package app.di3

import app.stub.TypeToken
import app.user.repository.UserRepository

internal class TypeTokenV0A : TypeToken<UserRepository>()
