/*
 * The UserRepository key for SignUpProvider's first lookup.
 */
package app.di3

import app.favourites.data.UserRepository
import app.stub.TypeToken

class SignUpProviderTokenFirst : TypeToken<UserRepository>()
