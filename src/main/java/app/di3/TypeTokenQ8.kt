/*
 * Keeps SyncLocalVehiclesWithRemote from package sync readable through reflection.
 */
package app.di3

import app.stub.TypeToken
import sync.SyncLocalVehiclesWithRemote

class TypeTokenQ8 : TypeToken<SyncLocalVehiclesWithRemote>()
