package app.di3

import app.stub.TypeToken
import sync.SyncTimeGateway

/**
 * Fixes TypeToken's type argument to sync.SyncTimeGateway; the subclass keeps it past erasure.
 */
class SyncTimeGatewayTypeRef : TypeToken<SyncTimeGateway>()
