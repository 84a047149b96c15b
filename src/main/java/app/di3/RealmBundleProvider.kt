/*
 * Builds a TripChartDataUseCase from the untagged TripRepository, the TripRepository tagged
 * "Realm", and a TripMapsRepository, all resolved from provider.directDI.
 */
package app.di3

import app.di.DiProvider
import app.domain.tripdetails.TripChartDataUseCase
import app.repository.TripRepository
import app.stub.TypeToken
import app.trip4.TripMapsRepository

public object RealmBundleProvider : Function1<DiProvider, TripChartDataUseCase> {
  public override fun invoke(provider: DiProvider): TripChartDataUseCase {
    val container = provider.directDI
    val tripRepository =
        container.Instance(RealmBundleTripToken().typeToken, null) as TripRepository
    // Both repository lookups use a TypeToken<TripRepository>, so only the "Realm" tag selects
    // this second binding.
    val tripRepositoryRealm =
        container.Instance(RealmBundleRealmTripToken().typeToken, "Realm") as TripRepository
    val tripMapsRepository =
        container.Instance(RealmBundleTripMapsToken().typeToken, null) as TripMapsRepository
    // Keep the untagged repository first and the Realm one second. Both share one type, so a swap
    // would still compile.
    return TripChartDataUseCase(tripRepository, tripRepositoryRealm, tripMapsRepository)
  }

  public class RealmBundleRealmTripToken : TypeToken<TripRepository>()

  public class RealmBundleTripToken : TypeToken<TripRepository>()

  public class RealmBundleTripMapsToken : TypeToken<TripMapsRepository>()
}
