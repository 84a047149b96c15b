package app.di3

import app.favourites.data.AuthRepository
import app.stub.o_2

/**
 * This is the only key for ForgotPasswordUseCaseProvider and fixes the app.favourites.data
 * AuthRepository type.
 */
class ForgotPasswordUseCaseProviderToken : o_2<AuthRepository>()
