/*
 * Carries app.user.repository.UserRepository, the same argument as RealmTypeToken.
 */
package app.di3

import app.stub.TypeToken
import app.user.repository.UserRepository

class DatabaseTypeToken: TypeToken<UserRepository>()
