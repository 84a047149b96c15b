/*
 * The OperationQueue key used by the only lookup in MarkTripDetailsBatchAsReadyProvider.
 */
package app.di3

import app.operationqueue.OperationQueue
import app.stub.TypeToken

class MarkTripDetailsBatchAsReadyProviderToken : TypeToken<OperationQueue>()
