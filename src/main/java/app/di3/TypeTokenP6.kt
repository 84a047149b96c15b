package app.di3

import app.operationqueue.OperationQueue
import app.stub.o_2

/**
 * This keeps the OperationQueue interface; TypeTokenOb holds the concrete DefaultOperationQueue.
 */
class TypeTokenP6 : o_2<OperationQueue>()
