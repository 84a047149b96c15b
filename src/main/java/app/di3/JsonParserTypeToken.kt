package app.di3

import sync.SyncLocalVehiclesWithRemote
import app.stub.o_2

/**
 * Fixes SyncLocalVehiclesWithRemote as o_2's type argument; declares nothing else.
 */
class JsonParserTypeToken : o_2<SyncLocalVehiclesWithRemote>()
