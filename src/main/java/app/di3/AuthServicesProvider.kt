package app.di3

import app.operationqueue.OperationQueue
import app.tags2.TagRepository
import app.trip.tags.TripTagUpdater
import app.user.usecase.ObserveUserSession
import app.usecase.tags.TagTrip
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2

// Resolves each constructor argument from the container by its type token.
object AuthServicesProvider : Function1<NoArgBindingDI<out Any>, TagTrip> {
    /**
     * Five lookups in TagTrip's constructor order. Two different types share the simple name
     * TagRepository: the imported one from app.tags2, and app.favourites.data's, which is written
     * out in full.
     */
    override fun invoke(p1: NoArgBindingDI<out Any>): TagTrip = TagTrip(
        p1.directDI.Instance(
            d_2(r_2.f(AuthTokenProviderTypeToken().a()) as i_2<ObserveUserSession>, ObserveUserSession::class.java),
            null
        ) as ObserveUserSession,
        p1.directDI.Instance(
            d_2(r_2.f(AuthRealmTypeToken().a()) as i_2<TagRepository>, TagRepository::class.java),
            null
        ) as TagRepository,
        p1.directDI.Instance(
            d_2(r_2.f(SecureStoreTypeToken().a()) as i_2<TripTagUpdater>, TripTagUpdater::class.java),
            null
        ) as TripTagUpdater,
        p1.directDI.Instance(
            d_2(
                r_2.f(SessionCacheTypeToken().a()) as i_2<app.favourites.data.TagRepository>,
                app.favourites.data.TagRepository::class.java
            ),
            null
        ) as app.favourites.data.TagRepository,
        p1.directDI.Instance(
            d_2(r_2.f(PreferencesTypeToken().a()) as i_2<OperationQueue>, OperationQueue::class.java),
            null
        ) as OperationQueue
    )

    class AuthTokenProviderTypeToken : o_2<ObserveUserSession>()

    /**
     * Carries the imported app.tags2.TagRepository.
     */
    class AuthRealmTypeToken : o_2<TagRepository>()

    class SecureStoreTypeToken : o_2<TripTagUpdater>()

    /**
     * Fully qualified so it cannot be confused with the imported app.tags2 TagRepository.
     */
    class SessionCacheTypeToken : o_2<app.favourites.data.TagRepository>()

    /**
     * Carries OperationQueue, the last TagTrip argument.
     */
    class PreferencesTypeToken : o_2<OperationQueue>()

}
