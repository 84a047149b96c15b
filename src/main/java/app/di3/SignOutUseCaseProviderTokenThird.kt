/*
 * The app.favourites.data UserRepository key for SignOutUseCaseProvider's third lookup.
 */
package app.di3

import app.favourites.data.UserRepository
import app.stub.TypeToken

class SignOutUseCaseProviderTokenThird : TypeToken<UserRepository>()
