/*
 * The fully qualified app.favourites.data VehicleRepository key for
 * SyncLocalVehiclesWithRemoteProvider's first lookup.
 */
package app.di3

import app.stub.TypeToken

class SyncLocalVehiclesWithRemoteProviderTokenFirst : TypeToken<app.favourites.data.VehicleRepository>()
