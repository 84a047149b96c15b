/*
 * Carries app.user.repository.UserRepository, the same type as UserRepositoryTypeRef.
 */
package app.di3

import app.user.repository.UserRepository
import app.stub.TypeToken

class UserRepositoryTypeRef2 : TypeToken<UserRepository>()
