package app.di3

import app.repository.SyncTimeRepositoryContract
import app.stub.o_2

/**
 * Records SyncTimeRepositoryContract in its superclass signature for the third lookup in
 * TripleProvider.
 */
class TripleProviderTokenC : o_2<SyncTimeRepositoryContract>()
