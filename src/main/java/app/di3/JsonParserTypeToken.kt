package app.di3

import sync.SyncLocalVehiclesWithRemote
import app.stub.TypeToken

/**
 * Fixes SyncLocalVehiclesWithRemote as TypeToken's type argument; declares nothing else.
 */
class JsonParserTypeToken : TypeToken<SyncLocalVehiclesWithRemote>()
