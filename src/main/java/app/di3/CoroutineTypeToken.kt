package app.di3

import app.stub.o_2
import app.operationqueue.OperationExecutor

/**
 * The type argument is OperationExecutor, not a coroutine type.
 */
class CoroutineTypeToken: o_2<OperationExecutor>()
