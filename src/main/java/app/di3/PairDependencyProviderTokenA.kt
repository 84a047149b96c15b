package app.di3

import app.repository.RalleTraRepository
import app.stub.TypeToken

/**
 * Records RalleTraRepository for the repository lookup in PairDependencyProvider, and must
 * match that cast.
 */
class PairDependencyProviderTokenA : TypeToken<RalleTraRepository>()
