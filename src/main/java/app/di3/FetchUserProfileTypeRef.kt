package app.di3

import app.user.usecase.FetchUserProfile
import app.stub.o_2

/**
 * Fixes o_2's type argument to FetchUserProfile; the subclass keeps it past erasure.
 */
class FetchUserProfileTypeRef : o_2<FetchUserProfile>()
