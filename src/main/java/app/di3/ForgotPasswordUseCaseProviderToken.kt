/*
 * Its supertype keys the single AuthRepository lookup in ForgotPasswordUseCaseProvider.
 */
package app.di3

import app.favourites.data.AuthRepository
import app.stub.TypeToken

class ForgotPasswordUseCaseProviderToken : TypeToken<AuthRepository>()
