package app.di3

import app.stub.o_2
import sync.SyncTimeGateway

/**
 * Fixes o_2's type argument to sync.SyncTimeGateway; the subclass keeps it past erasure.
 */
class SyncTimeGatewayTypeRef : o_2<SyncTimeGateway>()
