package app.di3

import app.repository.OdometerLogRepository
import app.stub.o_2

/**
 * Records OdometerLogRepository for SingleDependencyWrapperProvider, separate from
 * SingleDependencyProviderToken despite the same type.
 */
class SingleDependencyWrapperProviderToken : o_2<OdometerLogRepository>()
