package app.di3

import app.operationqueue.OperationQueue
import app.stub.o_2

/**
 * This is the only key for MarkTripDetailsBatchAsReadyProvider and fixes OperationQueue as the
 * argument.
 */
class MarkTripDetailsBatchAsReadyProviderToken : o_2<OperationQueue>()
