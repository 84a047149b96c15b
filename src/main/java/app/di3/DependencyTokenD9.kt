/*
 * Its generic superclass records SignUp as a lookup type.
 */
package app.di3

import co.miteno.domain.usecase.user.SignUp
import app.stub.TypeToken

class DependencyTokenD9 : TypeToken<SignUp>()
