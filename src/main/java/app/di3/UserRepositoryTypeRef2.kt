package app.di3

import app.user.repository.UserRepository
import app.stub.o_2

/**
 * Same type argument as UserRepositoryTypeRef; DataUserRepositoryTypeRef names a different
 * UserRepository.
 */
class UserRepositoryTypeRef2 : o_2<UserRepository>()
