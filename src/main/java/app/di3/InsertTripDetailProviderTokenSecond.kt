package app.di3

import app.operationqueue.OperationQueue
import app.stub.o_2

/**
 * This is the second key for InsertTripDetailProvider and binds OperationQueue for the sync step.
 */
class InsertTripDetailProviderTokenSecond : o_2<OperationQueue>()
