/*
 * Its generic superclass records SignOutUseCase as a lookup type.
 */
package app.di3

import app.user.usecase.SignOutUseCase
import app.stub.TypeToken

class DependencyTokenE9 : TypeToken<SignOutUseCase>()
