/*
 * The app.vehicle.repository VehicleRepository key for the provider's third lookup, a different
 * type from First's.
 */
package app.di3

import app.vehicle.repository.VehicleRepository
import app.stub.TypeToken

class SyncLocalVehiclesWithRemoteProviderTokenThird : TypeToken<VehicleRepository>()
