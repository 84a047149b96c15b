package app.di3

import app.favourites.data.UserRepository
import app.stub.o_2

/**
 * This is the first key for SignUpProvider and binds the app.favourites.data UserRepository.
 */
class SignUpProviderTokenFirst : o_2<UserRepository>()
