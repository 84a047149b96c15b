/*
 * Builds a GenerateIxdaVex from two TripRepository instances resolved from provider.directDI: the
 * untagged binding and the one tagged "Realm".
 */
package app.di3

import app.di.DiProvider
import ixdavex.GenerateIxdaVex
import app.repository.TripRepository
import app.stub.TypeToken

public object RealmPairProvider : Function1<DiProvider, GenerateIxdaVex> {
  public override fun invoke(provider: DiProvider): GenerateIxdaVex {
    val container = provider.directDI
    val tripRepository =
        container.Instance(RealmPairTripToken().typeToken, null) as TripRepository
    val tripRepositoryRealm =
        container.Instance(RealmPairRealmTripToken().typeToken, "Realm") as TripRepository
    // Both arguments are TripRepository, so a swap would compile silently. The untagged repository
    // goes first.
    return GenerateIxdaVex(tripRepository, tripRepositoryRealm)
  }

  public class RealmPairRealmTripToken : TypeToken<TripRepository>()

  public class RealmPairTripToken : TypeToken<TripRepository>()
}
