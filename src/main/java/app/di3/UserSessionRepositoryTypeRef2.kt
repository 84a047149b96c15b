/*
 * Carries UserSessionRepository, the same type as UserSessionRepositoryTypeRef.
 */
package app.di3

import app.repository.UserSessionRepository
import app.stub.TypeToken

class UserSessionRepositoryTypeRef2 : TypeToken<UserSessionRepository>()
