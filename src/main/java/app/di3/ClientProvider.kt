/*
 * Builds a SyncClient around the untagged VehicleRepository resolved from provider.directDI
 * through the nested ClientVehicleToken, acting as a stateless Function1 factory.
 */
package app.di3

import app.di.DiProvider
import app.stub.TypeToken
import app.vehicle.repository.VehicleRepository
import sync.SyncClient

public object ClientProvider : Function1<DiProvider, SyncClient> {
  public override fun invoke(provider: DiProvider): SyncClient {
    val container = provider.directDI
    val vehicleRepository =
        container.Instance(ClientVehicleToken().typeToken, null) as VehicleRepository
    return SyncClient(vehicleRepository)
  }

  public class ClientVehicleToken : TypeToken<VehicleRepository>()
}
