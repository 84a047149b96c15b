/*
 * Its generic superclass records SignInWithEmail as a lookup type.
 */
package app.di3

import co.miteno.domain.usecase.user.SignInWithEmail
import app.stub.TypeToken

class DependencyTokenC9 : TypeToken<SignInWithEmail>()
