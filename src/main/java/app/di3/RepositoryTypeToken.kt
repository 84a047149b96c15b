package app.di3

import app.stub.o_2
import app.odometer.usecase.UpsertOdometerLog

/**
 * The type argument is UpsertOdometerLog, not a repository interface.
 */
class RepositoryTypeToken: o_2<UpsertOdometerLog>()
