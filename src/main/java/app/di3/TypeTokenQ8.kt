package app.di3

import app.stub.o_2
import sync.SyncLocalVehiclesWithRemote

/**
 * The type argument SyncLocalVehiclesWithRemote stays readable through reflection on this class.
 */
class TypeTokenQ8 : o_2<SyncLocalVehiclesWithRemote>()
