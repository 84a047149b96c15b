package app.di3

import app.favourites.data.UserRepository
import app.stub.o_2

/**
 * Names app.favourites.data.UserRepository, a different type from
 * app.user.repository.UserRepository.
 */
class DataUserRepositoryTypeRef : o_2<UserRepository>()
