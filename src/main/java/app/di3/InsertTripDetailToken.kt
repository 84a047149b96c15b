package app.di3

import app.domain.tripdetails.InsertTripDetailToDatabaseAndAddToSyncQueue
import app.stub.TypeToken

// Type token for resolving InsertTripDetailToDatabaseAndAddToSyncQueue from the container.
@Suppress("unused")
class InsertTripDetailToken : TypeToken<InsertTripDetailToDatabaseAndAddToSyncQueue>()
