/*
 * Keeps InsertTripDetailToDatabaseAndAddToSyncQueue as the token's type argument, visible at
 * runtime.
 */
package app.di3

import app.domain.tripdetails.InsertTripDetailToDatabaseAndAddToSyncQueue
import app.stub.TypeToken

class TypeTokenQ6 : TypeToken<InsertTripDetailToDatabaseAndAddToSyncQueue>()
