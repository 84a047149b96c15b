/*
 * Carries UserCredentialsRepository as TypeToken's argument; UserUseCaseProvider2 looks it up.
 */
package app.di3

import app.credentials.UserCredentialsRepository
import app.stub.TypeToken

class AuthTypeToken: TypeToken<UserCredentialsRepository>()
