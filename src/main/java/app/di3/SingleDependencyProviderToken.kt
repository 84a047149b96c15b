/*
 * Its generic superclass records OdometerLogRepository for SingleDependencyProvider's lookup.
 */
package app.di3

import app.repository.OdometerLogRepository
import app.stub.TypeToken

class SingleDependencyProviderToken : TypeToken<OdometerLogRepository>()
