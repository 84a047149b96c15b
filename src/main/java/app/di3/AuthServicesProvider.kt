package app.di3

import app.operationqueue.OperationQueue
import app.tags2.TagRepository
import app.trip.tags.TripTagUpdater
import app.user.usecase.ObserveUserSession
import app.usecase.tags.TagTrip
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import org.kodein.type.JVMTypeToken
import app.stub.o_2
import org.kodein.type.typeToken

// Resolves each constructor argument from the container by its type token.
object AuthServicesProvider : Function1<NoArgBindingDI<out Any>, TagTrip> {
    /**
     * Five lookups in TagTrip's constructor order. Two different types share the simple name
     * TagRepository: the imported one from app.tags2, and app.favourites.data's, which is written
     * out in full.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): TagTrip = TagTrip(
        di.directDI.Instance(
            d_2(typeToken(AuthTokenProviderTypeToken().superType) as JVMTypeToken<ObserveUserSession>, ObserveUserSession::class.java),
            null
        ) as ObserveUserSession,
        di.directDI.Instance(
            d_2(typeToken(AuthRealmTypeToken().superType) as JVMTypeToken<TagRepository>, TagRepository::class.java),
            null
        ) as TagRepository,
        di.directDI.Instance(
            d_2(typeToken(SecureStoreTypeToken().superType) as JVMTypeToken<TripTagUpdater>, TripTagUpdater::class.java),
            null
        ) as TripTagUpdater,
        di.directDI.Instance(
            d_2(
                typeToken(SessionCacheTypeToken().superType) as JVMTypeToken<app.favourites.data.TagRepository>,
                app.favourites.data.TagRepository::class.java
            ),
            null
        ) as app.favourites.data.TagRepository,
        di.directDI.Instance(
            d_2(typeToken(PreferencesTypeToken().superType) as JVMTypeToken<OperationQueue>, OperationQueue::class.java),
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
