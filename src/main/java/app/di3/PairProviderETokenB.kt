package app.di3

import app.user.usecase.ObserveUserSession
import app.stub.o_2

/**
 * Records ObserveUserSession for the currentUser lookup in PairProviderE, and must match that
 * cast.
 */
class PairProviderETokenB : o_2<ObserveUserSession>()
