package app.di3

import app.favourites.data.UserRepository
import app.stub.o_2

/**
 * The type argument is favourites.UserRepository, per this file's import, not userdata's.
 */
class SyncTypeToken: o_2<UserRepository>()
