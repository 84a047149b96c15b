/*
 * Carries app.user.repository.UserRepository; UserUseCaseProvider uses it for both tagged and
 * untagged lookups.
 */
package app.di3

import app.stub.TypeToken
import app.user.repository.UserRepository

class RealmTypeToken: TypeToken<UserRepository>()
