package app.di3

import app.odometer.usecase.UpsertOdometerLog
import app.stub.o_2

/**
 * Fixes UpsertOdometerLog as o_2's type argument; declares nothing else.
 */
class MetricsTypeToken : o_2<UpsertOdometerLog>()
