package app.di3

import app.domain.tripdetails.InsertTripDetailToDatabaseAndAddToSyncQueue
import app.stub.o_2

/**
 * InsertTripDetailToDatabaseAndAddToSyncQueue survives erasure through this class's declared
 * generic superclass.
 */
class TypeTokenQ6 : o_2<InsertTripDetailToDatabaseAndAddToSyncQueue>()
