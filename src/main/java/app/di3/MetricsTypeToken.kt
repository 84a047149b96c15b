package app.di3

import app.odometer.usecase.UpsertOdometerLog
import app.stub.TypeToken

/**
 * Fixes UpsertOdometerLog as TypeToken's type argument; declares nothing else.
 */
class MetricsTypeToken : TypeToken<UpsertOdometerLog>()
