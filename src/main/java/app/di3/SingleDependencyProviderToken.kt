package app.di3

import app.repository.OdometerLogRepository
import app.stub.o_2

/**
 * Records OdometerLogRepository for the single lookup in SingleDependencyProvider, and must match
 * that cast.
 */
class SingleDependencyProviderToken : o_2<OdometerLogRepository>()
