/*
 * The UserSessionRepository key for SignOutUseCaseProvider's second lookup.
 */
package app.di3

import app.repository.UserSessionRepository
import app.stub.TypeToken

class SignOutUseCaseProviderTokenSecond : TypeToken<UserSessionRepository>()
