package app.di3

import app.ralletra.GetOrCreateRalleTraForCurrentUser
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to GetOrCreateRalleTraForCurrentUser, kept past erasure by
 * subclassing.
 */
class GetOrCreateRalleTraForCurrentUserTypeRef : TypeToken<GetOrCreateRalleTraForCurrentUser>()
