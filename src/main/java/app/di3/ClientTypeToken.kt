package app.di3

import app.stub.o_2
import app.ralletra.GetOrCreateRalleTraForCurrentUser

/**
 * The type argument is GetOrCreateRalleTraForCurrentUser, not a client type.
 */
class ClientTypeToken: o_2<GetOrCreateRalleTraForCurrentUser>()
