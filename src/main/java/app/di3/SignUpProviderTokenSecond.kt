/*
 * The SignInWithEmail key for SignUpProvider's second lookup.
 */
package app.di3

import co.miteno.domain.usecase.user.SignInWithEmail
import app.stub.TypeToken

class SignUpProviderTokenSecond : TypeToken<SignInWithEmail>()
