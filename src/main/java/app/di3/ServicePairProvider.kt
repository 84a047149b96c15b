package app.di3

import app.operationqueue.OperationQueue
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.r_2
import rules.tagging2.AddRunRulesBasedTagger

/**
 * Builds an AddRunRulesBasedTagger from the OperationQueue and GetCurrentUserUseCase taken from
 * di; both lookups run again on every invoke.
 */
object ServicePairProvider : Function1<NoArgBindingDI<*>, AddRunRulesBasedTagger> {
    operator override fun invoke(di: NoArgBindingDI<*>): AddRunRulesBasedTagger {
        val operationQueue: OperationQueue =
            di.directDI.Instance(d_2(r_2.f(AuthServicesProvider.PreferencesTypeToken().a()), OperationQueue::class.java), null)
        val getCurrentUser: GetCurrentUserUseCase =
            di.directDI.Instance(d_2(r_2.f(GetCurrentUserUseCaseTypeRef().a()), GetCurrentUserUseCase::class.java), null)
        return AddRunRulesBasedTagger(operationQueue, getCurrentUser)
    }
}
