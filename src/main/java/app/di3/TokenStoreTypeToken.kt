/*
 * Carries AuthTokenProvider from auth.tokens for UserUseCaseProvider2's second lookup.
 */
package app.di3

import auth.tokens.AuthTokenProvider
import app.stub.TypeToken

class TokenStoreTypeToken: TypeToken<AuthTokenProvider>()
