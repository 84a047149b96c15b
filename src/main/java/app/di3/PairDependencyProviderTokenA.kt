package app.di3

import app.repository.RalleTraRepository
import app.stub.o_2

/**
 * Records RalleTraRepository for the repository lookup in PairDependencyProvider, and must
 * match that cast.
 */
class PairDependencyProviderTokenA : o_2<RalleTraRepository>()
