/*
 * Carries UserSessionRepository; UserSessionRepositoryTypeRef2 carries the same type.
 */
package app.di3

import app.repository.UserSessionRepository
import app.stub.TypeToken

class UserSessionRepositoryTypeRef : TypeToken<UserSessionRepository>()
