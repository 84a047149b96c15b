/*
 * Keeps the Set element type for SignOutUseCaseProvider, which Set::class.java alone cannot
 * express.
 */
package app.di3

import app.session.UserSessionInitializer
import app.stub.TypeToken

class SignOutUseCaseProviderTokenFourth : TypeToken<Set<UserSessionInitializer>>()
