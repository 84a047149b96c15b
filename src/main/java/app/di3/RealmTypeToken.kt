package app.di3

import app.stub.o_2
import app.user.repository.UserRepository

/**
 * Carries userdata.UserRepository. The name adds no tag to a lookup.
 */
class RealmTypeToken: o_2<UserRepository>()
