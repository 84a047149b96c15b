/*
 * Carries UserSessionRepository, not a time type, for both sign-in providers.
 */
package app.di3

import app.stub.TypeToken
import app.repository.UserSessionRepository

class TimeTypeToken: TypeToken<UserSessionRepository>()
