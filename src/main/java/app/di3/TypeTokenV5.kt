/*
 * Subclass capturing UpdateUserUseCase as its generic superclass type argument.
 */
package app.di3

import app.user.usecase.UpdateUserUseCase
import app.stub.TypeToken

internal class TypeTokenV5 : TypeToken<UpdateUserUseCase>()
