package app.di3

import app.operationqueue.OperationQueue
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.PushUserProfileToRemoteOrQueue
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import org.kodein.type.JVMTypeToken
import app.stub.o_2
import org.kodein.type.typeToken

// Resolves each constructor argument from the container by its type token.
object ProfileServicesProvider : Function1<NoArgBindingDI<out Any>, PushUserProfileToRemoteOrQueue> {
    /**
     * Three lookups in PushUserProfileToRemoteOrQueue's constructor order. The types all differ,
     * so the compiler catches misordering; a null or mistyped result from Instance throws at its cast.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): PushUserProfileToRemoteOrQueue = PushUserProfileToRemoteOrQueue(
        di.directDI.Instance(
            d_2(typeToken(ProfileImageTypeToken().superType) as JVMTypeToken<PushUserProfileToRemote>, PushUserProfileToRemote::class.java),
            null
        ) as PushUserProfileToRemote,
        di.directDI.Instance(
            d_2(typeToken(ProfileNameTypeToken().superType) as JVMTypeToken<ObserveCurrentUser>, ObserveCurrentUser::class.java),
            null
        ) as ObserveCurrentUser,
        di.directDI.Instance(
            d_2(typeToken(ProfileStoreTypeToken().superType) as JVMTypeToken<OperationQueue>, OperationQueue::class.java),
            null
        ) as OperationQueue
    )

    /**
     * Carries PushUserProfileToRemote, which SessionServicesProvider also returns.
     */
    class ProfileImageTypeToken : o_2<PushUserProfileToRemote>()

    class ProfileNameTypeToken : o_2<ObserveCurrentUser>()

    /**
     * Carries OperationQueue, the last constructor argument.
     */
    class ProfileStoreTypeToken : o_2<OperationQueue>()

}
