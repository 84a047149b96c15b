/*
 * The UserCredentialsRepository key for SignOutUseCaseProvider's first lookup.
 */
package app.di3

import app.credentials.UserCredentialsRepository
import app.stub.TypeToken

class SignOutUseCaseProviderTokenFirst : TypeToken<UserCredentialsRepository>()
