/*
 * Carries UserStatusStore from user.settings for UserUseCaseProvider2's lookup.
 */
package app.di3

import app.stub.TypeToken
import user.settings.UserStatusStore

class ProfileTypeToken: TypeToken<UserStatusStore>()
