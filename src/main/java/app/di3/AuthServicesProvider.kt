/*
 * Builds a TagTrip for a container binding that takes no argument. It resolves five dependencies
 * and passes them in TagTrip's constructor order. For each lookup, the superType of a nested
 * TypeToken subclass becomes a JVM type token. That token and the raw class go to
 * GenericJVMTypeTokenDelegate, and directDI.Instance is called with null as its second argument.
 */
package app.di3

import app.operationqueue.OperationQueue
import app.tags2.TagRepository
import app.trip.tags.TripTagUpdater
import app.user.usecase.ObserveUserSession
import app.usecase.tags.TagTrip
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

// Resolves each constructor argument from the container by its type token.
object AuthServicesProvider : Function1<NoArgBindingDI<out Any>, TagTrip> {
    /**
     * Two different TagRepository types are resolved: the app.tags2 one goes second and the
     * app.favourites.data one fourth. Swapping their tokens makes Instance return the other
     * repository, and the cast then throws.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): TagTrip = TagTrip(
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(AuthTokenProviderTypeToken().superType) as JVMTypeToken<ObserveUserSession>, ObserveUserSession::class.java),
            null
        ) as ObserveUserSession,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(AuthRealmTypeToken().superType) as JVMTypeToken<TagRepository>, TagRepository::class.java),
            null
        ) as TagRepository,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(SecureStoreTypeToken().superType) as JVMTypeToken<TripTagUpdater>, TripTagUpdater::class.java),
            null
        ) as TripTagUpdater,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(SessionCacheTypeToken().superType) as JVMTypeToken<app.favourites.data.TagRepository>,
                app.favourites.data.TagRepository::class.java
            ),
            null
        ) as app.favourites.data.TagRepository,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(PreferencesTypeToken().superType) as JVMTypeToken<OperationQueue>, OperationQueue::class.java),
            null
        ) as OperationQueue
    )

    /**
     * Each nested token only carries its type argument through superType into one lookup above.
     */
    class AuthTokenProviderTypeToken : TypeToken<ObserveUserSession>()

    class AuthRealmTypeToken : TypeToken<TagRepository>()

    class SecureStoreTypeToken : TypeToken<TripTagUpdater>()

    class SessionCacheTypeToken : TypeToken<app.favourites.data.TagRepository>()

    class PreferencesTypeToken : TypeToken<OperationQueue>()

}
