/*
 * Carries FetchUserProfile as TypeToken's argument for UserUseCaseProvider's profile lookup.
 */
package app.di3

import app.stub.TypeToken
import app.user.usecase.FetchUserProfile

class BindingTypeToken: TypeToken<FetchUserProfile>()
