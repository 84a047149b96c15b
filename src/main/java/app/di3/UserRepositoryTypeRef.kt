/*
 * Carries app.user.repository.UserRepository; UserRepositoryTypeRef2 carries the same type.
 */
package app.di3

import app.user.repository.UserRepository
import app.stub.TypeToken

class UserRepositoryTypeRef : TypeToken<UserRepository>()
