/*
 * Builds a TagTripAsBusiness for a container binding that takes no argument by resolving four
 * dependencies with null as Instance's second argument. One of these dependencies is a TagTrip, so
 * the container must already be able to supply a TagTrip when this runs. Each lookup turns a
 * nested token's superType into the type token it resolves by.
 */
package app.di3

import app.tags2.TagRepository
import app.usecase.tags.CreateBusinessTag
import app.usecase.tags.TagTrip
import app.usecase.tags.TagTripAsBusiness
import app.user.usecase.ObserveUserSession
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

// Resolves each constructor argument from the container by its type token.
object NetworkServicesProvider : Function1<NoArgBindingDI<out Any>, TagTripAsBusiness> {
    /**
     * Arguments follow TagTripAsBusiness's constructor order. A null or mistyped result from
     * Instance throws at its cast.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): TagTripAsBusiness = TagTripAsBusiness(
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(SyncQueueTypeToken().superType) as JVMTypeToken<ObserveUserSession>, ObserveUserSession::class.java),
            null
        ) as ObserveUserSession,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(SyncRealmTypeToken().superType) as JVMTypeToken<TagRepository>, TagRepository::class.java),
            null
        ) as TagRepository,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(SyncWorkerTypeToken().superType) as JVMTypeToken<TagTrip>, TagTrip::class.java),
            null
        ) as TagTrip,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(SyncPolicyTypeToken().superType) as JVMTypeToken<CreateBusinessTag>, CreateBusinessTag::class.java),
            null
        ) as CreateBusinessTag
    )

    /**
     * Each nested token carries only its type argument into one lookup above.
     */
    class SyncQueueTypeToken : TypeToken<ObserveUserSession>()

    class SyncRealmTypeToken : TypeToken<TagRepository>()

    class SyncWorkerTypeToken : TypeToken<TagTrip>()

    class SyncPolicyTypeToken : TypeToken<CreateBusinessTag>()

}
