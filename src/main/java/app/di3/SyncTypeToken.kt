/*
 * Carries app.favourites.data.UserRepository, distinct from app.user.repository.UserRepository.
 */
package app.di3

import app.favourites.data.UserRepository
import app.stub.TypeToken

class SyncTypeToken: TypeToken<UserRepository>()
