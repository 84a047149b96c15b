package app.di3

import app.stub.TypeToken
import app.ralletra.GetOrCreateRalleTraForCurrentUser

/**
 * The type argument is GetOrCreateRalleTraForCurrentUser, not a client type.
 */
class ClientTypeToken: TypeToken<GetOrCreateRalleTraForCurrentUser>()
