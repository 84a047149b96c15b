/*
 * Wires FetchIxdaVex for the container from eight dependencies: a user session observer, the trip
 * URL, details, file, maps and trip repositories, a GenerateIxdaVex and review prompt storage.
 * Each is looked up by pairing a token class's superType with the matching raw class, in the same
 * order as the constructor's parameters. The lookups return untyped values that are cast only in
 * the return statement.
 */
package app.di3

import app.favourites.data.TripDetailsRepository
import app.favourites.data.TripFileRepository
import app.favourites.data.TripUrlRepository
import ixdavex.FetchIxdaVex
import ixdavex.GenerateIxdaVex
import app.repository.ReviewPromptStorage
import app.repository.TripRepository
import app.trip4.TripMapsRepository
import app.user.usecase.ObserveUserSession
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Singleton binding: resolves each dependency from the container (no tag) and builds FetchIxdaVex.
internal object RepositoryBundleSingleton : Function1<NoArgBindingDI<*>, FetchIxdaVex> {
    /**
     * Every lookup runs before construction, so a dependency that fails to resolve stops the
     * binding before FetchIxdaVex is built.
     */
    override fun invoke(singleton: NoArgBindingDI<*>): FetchIxdaVex {
        // The token and the raw class name the same dependency twice, so both must change together
        // when a dependency's type changes.
        val getValue =
            singleton.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ObserveTagsProviderTokenSecond().superType),
                    ObserveUserSession::class.java
                ), null
            )
        val getValue2 =
            singleton.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ServiceTripUrlRepositoryToken().superType),
                    TripUrlRepository::class.java
                ), null
            )
        val getValue3 =
            singleton.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ServiceTripDetailsRepositoryToken().superType),
                    TripDetailsRepository::class.java
                ), null
            )
        val getValue4 =
            singleton.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ServiceTripFileRepositoryToken().superType),
                    TripFileRepository::class.java
                ), null
            )
        val getValue5 =
            singleton.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ServiceTripMapsRepositoryToken().superType),
                    TripMapsRepository::class.java
                ), null
            )
        val getValue6 =
            singleton.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ServiceTripRepositoryToken().superType),
                    TripRepository::class.java
                ), null
            )
        // GenerateIxdaVex comes from the container like the repositories, so whatever binding the
        // container holds for it is the one FetchIxdaVex receives.
        val getValue7 =
            singleton.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ServiceGenerateIxdaVexToken().superType),
                    GenerateIxdaVex::class.java
                ), null
            )
        val getValue8 =
            singleton.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ServiceReviewPromptStorageToken().superType),
                    ReviewPromptStorage::class.java
                ), null
            )
        // Arguments are positional, so getValue through getValue8 must stay in constructor order.
        // Because casting waits until here, a wrongly typed binding throws ClassCastException only
        // after all eight lookups have run.
        return FetchIxdaVex(
            getValue as ObserveUserSession,
            getValue2 as TripUrlRepository,
            getValue3 as TripDetailsRepository,
            getValue4 as TripFileRepository,
            getValue5 as TripMapsRepository,
            getValue6 as TripRepository,
            getValue7 as GenerateIxdaVex,
            getValue8 as ReviewPromptStorage
        )
    }
}
