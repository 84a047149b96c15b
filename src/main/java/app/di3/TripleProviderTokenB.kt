package app.di3

import app.user.usecase.ObserveCurrentUser
import app.stub.o_2

/**
 * Records ObserveCurrentUser in its superclass signature for the second lookup in TripleProvider.
 */
class TripleProviderTokenB : o_2<ObserveCurrentUser>()
