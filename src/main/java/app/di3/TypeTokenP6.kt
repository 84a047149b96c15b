/*
 * Captures OperationQueue; DefaultOperationQueue has its own token in TypeTokenOb.
 */
package app.di3

import app.operationqueue.OperationQueue
import app.stub.TypeToken

class TypeTokenP6 : TypeToken<OperationQueue>()
