package app.di3

import app.operationqueue.OperationQueue
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.PushUserProfileToRemoteOrQueue
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

// Resolves each constructor argument from the container by its type token.
object ProfileServicesProvider : Function1<NoArgBindingDI<out Any>, PushUserProfileToRemoteOrQueue> {
    /**
     * Three lookups in PushUserProfileToRemoteOrQueue's constructor order. The types all differ,
     * so the compiler catches misordering; a null or mistyped result from Instance throws at its cast.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): PushUserProfileToRemoteOrQueue = PushUserProfileToRemoteOrQueue(
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(ProfileImageTypeToken().superType) as JVMTypeToken<PushUserProfileToRemote>, PushUserProfileToRemote::class.java),
            null
        ) as PushUserProfileToRemote,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(ProfileNameTypeToken().superType) as JVMTypeToken<ObserveCurrentUser>, ObserveCurrentUser::class.java),
            null
        ) as ObserveCurrentUser,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(ProfileStoreTypeToken().superType) as JVMTypeToken<OperationQueue>, OperationQueue::class.java),
            null
        ) as OperationQueue
    )

    /**
     * Carries PushUserProfileToRemote, which SessionServicesProvider also returns.
     */
    class ProfileImageTypeToken : TypeToken<PushUserProfileToRemote>()

    class ProfileNameTypeToken : TypeToken<ObserveCurrentUser>()

    /**
     * Carries OperationQueue, the last constructor argument.
     */
    class ProfileStoreTypeToken : TypeToken<OperationQueue>()

}
