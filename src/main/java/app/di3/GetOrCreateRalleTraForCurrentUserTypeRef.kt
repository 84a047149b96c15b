package app.di3

import app.ralletra.GetOrCreateRalleTraForCurrentUser
import app.stub.o_2

/**
 * Fixes o_2's type argument to GetOrCreateRalleTraForCurrentUser, kept past erasure by
 * subclassing.
 */
class GetOrCreateRalleTraForCurrentUserTypeRef : o_2<GetOrCreateRalleTraForCurrentUser>()
