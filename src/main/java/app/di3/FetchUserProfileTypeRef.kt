package app.di3

import app.user.usecase.FetchUserProfile
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to FetchUserProfile; the subclass keeps it past erasure.
 */
class FetchUserProfileTypeRef : TypeToken<FetchUserProfile>()
