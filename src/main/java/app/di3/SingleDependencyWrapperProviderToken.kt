/*
 * Its generic superclass records OdometerLogRepository for SingleDependencyWrapperProvider's
 * lookup.
 */
package app.di3

import app.repository.OdometerLogRepository
import app.stub.TypeToken

class SingleDependencyWrapperProviderToken : TypeToken<OdometerLogRepository>()
