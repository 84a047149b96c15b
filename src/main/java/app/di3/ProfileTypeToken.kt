package app.di3

import app.stub.o_2
import user.settings.UserStatusStore

/**
 * The type argument is UserStatusStore from user.settings.
 */
class ProfileTypeToken: o_2<UserStatusStore>()
