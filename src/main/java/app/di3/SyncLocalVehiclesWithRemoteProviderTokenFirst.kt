package app.di3

import app.stub.o_2

/**
 * The name is fully qualified because the provider imports
 * app.vehicle.repository.VehicleRepository under that name.
 */
class SyncLocalVehiclesWithRemoteProviderTokenFirst : o_2<app.favourites.data.VehicleRepository>()
