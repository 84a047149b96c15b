package app.di3

import app.operationqueue.DefaultOperationQueue
import app.stub.o_2

/**
 * This keeps the concrete DefaultOperationQueue, not the OperationQueue interface token.
 */
class TypeTokenOb : o_2<DefaultOperationQueue>()
