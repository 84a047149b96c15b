/*
 * Builds an ObserveVehicles from a VehicleRepository and an ObserveCurrentUser, both resolved
 * untagged from provider.directDI through nested token classes. The object itself is a stateless
 * Function1 factory.
 */
package app.di3

import app.di.DiProvider
import app.stub.TypeToken
import app.user.usecase.ObserveCurrentUser
import app.vehicle.repository.VehicleRepository
import sync.ObserveVehicles

public object CoreBundleProvider : Function1<DiProvider, ObserveVehicles> {
  public override fun invoke(provider: DiProvider): ObserveVehicles {
    val container = provider.directDI
    // Each call to invoke creates fresh token instances and constructs a new ObserveVehicles.
    val vehicleRepository =
        container.Instance(CoreBundleVehicleToken().typeToken, null) as VehicleRepository
    val observeCurrentUser =
        container.Instance(CoreBundleCurrentUserToken().typeToken, null) as ObserveCurrentUser
    return ObserveVehicles(vehicleRepository, observeCurrentUser)
  }

  public class CoreBundleVehicleToken : TypeToken<VehicleRepository>()

  public class CoreBundleCurrentUserToken : TypeToken<ObserveCurrentUser>()
}
