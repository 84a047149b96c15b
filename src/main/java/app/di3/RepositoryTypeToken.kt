/*
 * Carries UpsertOdometerLog as TypeToken's type argument, whatever the name says.
 */
package app.di3

import app.stub.TypeToken
import app.odometer.usecase.UpsertOdometerLog

class RepositoryTypeToken: TypeToken<UpsertOdometerLog>()
