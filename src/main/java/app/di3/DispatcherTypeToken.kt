package app.di3

import app.stub.o_2
import app.operationqueue.OperationsRepository

/**
 * The type argument is OperationsRepository, not a dispatcher.
 */
class DispatcherTypeToken: o_2<OperationsRepository>()
