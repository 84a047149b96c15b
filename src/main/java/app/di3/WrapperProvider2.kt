/*
 * Builds GetCurrentUserUseCase for a Kodein no-argument binding. It resolves ObserveCurrentUser
 * through ObserveCurrentUserTypeRef with no tag on each invoke. GetCurrentUserUseCase is the type
 * that PairProvider3 and ServicePairProvider look up.
 */
package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.ObserveCurrentUser
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

object WrapperProvider2 : Function1<NoArgBindingDI<*>, GetCurrentUserUseCase> {
    operator override fun invoke(di: NoArgBindingDI<*>): GetCurrentUserUseCase {
        val observeCurrentUser: ObserveCurrentUser = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ObserveCurrentUserTypeRef().superType), ObserveCurrentUser::class.java), null)
        return GetCurrentUserUseCase(observeCurrentUser)
    }
}
