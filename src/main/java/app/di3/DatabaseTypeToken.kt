package app.di3

import app.stub.o_2
import app.user.repository.UserRepository

/**
 * Carries userdata.UserRepository, the same type RealmTypeToken carries.
 */
class DatabaseTypeToken: o_2<UserRepository>()
