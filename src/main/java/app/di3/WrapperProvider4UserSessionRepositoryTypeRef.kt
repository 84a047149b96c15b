/*
 * Carries UserSessionRepository; WrapperProvider4 resolves through it.
 */
package app.di3

import app.repository.UserSessionRepository
import app.stub.TypeToken

class WrapperProvider4UserSessionRepositoryTypeRef : TypeToken<UserSessionRepository>()
