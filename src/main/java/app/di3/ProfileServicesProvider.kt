package app.di3

import app.operationqueue.OperationQueue
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.PushUserProfileToRemoteOrQueue
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2

// Resolves each constructor argument from the container by its type token.
object ProfileServicesProvider : Function1<NoArgBindingDI<out Any>, PushUserProfileToRemoteOrQueue> {
    /**
     * Three lookups in PushUserProfileToRemoteOrQueue's constructor order. The types all differ,
     * so the compiler catches misordering; a null or mistyped result from h throws at its cast.
     */
    override fun invoke(p1: NoArgBindingDI<out Any>): PushUserProfileToRemoteOrQueue = PushUserProfileToRemoteOrQueue(
        p1.directDI.Instance(
            d_2(r_2.f(ProfileImageTypeToken().a()) as i_2<PushUserProfileToRemote>, PushUserProfileToRemote::class.java),
            null
        ) as PushUserProfileToRemote,
        p1.directDI.Instance(
            d_2(r_2.f(ProfileNameTypeToken().a()) as i_2<ObserveCurrentUser>, ObserveCurrentUser::class.java),
            null
        ) as ObserveCurrentUser,
        p1.directDI.Instance(
            d_2(r_2.f(ProfileStoreTypeToken().a()) as i_2<OperationQueue>, OperationQueue::class.java),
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
