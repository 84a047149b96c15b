/*
 * Uses the concrete DefaultOperationQueue, not OperationQueue, as the token argument.
 */
package app.di3

import app.operationqueue.DefaultOperationQueue
import app.stub.TypeToken

class TypeTokenOb : TypeToken<DefaultOperationQueue>()
