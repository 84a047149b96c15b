/*
 * The OperationQueue key for InsertTripDetailProvider's second lookup.
 */
package app.di3

import app.operationqueue.OperationQueue
import app.stub.TypeToken

class InsertTripDetailProviderTokenSecond : TypeToken<OperationQueue>()
