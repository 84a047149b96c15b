/*
 * Carries OperationsRepository as TypeToken's argument for CoroutineServiceProvider's second
 * lookup.
 */
package app.di3

import app.stub.TypeToken
import app.operationqueue.OperationsRepository

class DispatcherTypeToken: TypeToken<OperationsRepository>()
