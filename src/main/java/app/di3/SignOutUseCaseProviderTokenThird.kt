package app.di3

import app.favourites.data.UserRepository
import app.stub.o_2

/**
 * This is the third key for SignOutUseCaseProvider and uses the app.favourites.data UserRepository
 * type.
 */
class SignOutUseCaseProviderTokenThird : o_2<UserRepository>()
