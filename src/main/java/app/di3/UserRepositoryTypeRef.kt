package app.di3

import app.user.repository.UserRepository
import app.stub.o_2

/**
 * Names app.user.repository.UserRepository; UserRepositoryTypeRef2 has the same type argument.
 */
class UserRepositoryTypeRef : o_2<UserRepository>()
