package app.di3

import app.user.usecase.ObserveCurrentUser
import app.stub.o_2

/**
 * Records ObserveCurrentUser for the currentUser lookup in PairDependencyProvider, and must match
 * that cast.
 */
class PairDependencyProviderTokenB : o_2<ObserveCurrentUser>()
