/*
 * Carries OperationExecutor as TypeToken's argument for CoroutineServiceProvider's first lookup.
 */
package app.di3

import app.stub.TypeToken
import app.operationqueue.OperationExecutor

class CoroutineTypeToken: TypeToken<OperationExecutor>()
