package app.di3

import app.stub.o_2
import sync.SyncLocalVehiclesWithRemote

/**
 * The type argument is SyncLocalVehiclesWithRemote, not an error type.
 */
class ErrorTypeToken: o_2<SyncLocalVehiclesWithRemote>()
