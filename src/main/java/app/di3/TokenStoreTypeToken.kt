package app.di3

import auth.tokens.AuthTokenProvider
import app.stub.o_2

/**
 * The type argument is AuthTokenProvider from auth.tokens.
 */
class TokenStoreTypeToken: o_2<AuthTokenProvider>()
