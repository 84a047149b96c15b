package app.di3

import app.domain.tripdetails.InsertTripDetailToDatabaseAndAddToSyncQueue
import app.stub.o_2

// Type token for resolving InsertTripDetailToDatabaseAndAddToSyncQueue from the container.
@Suppress("unused")
class InsertTripDetailToken : o_2<InsertTripDetailToDatabaseAndAddToSyncQueue>()
