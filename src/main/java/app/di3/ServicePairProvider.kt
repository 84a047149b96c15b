/*
 * Builds AddRunRulesBasedTagger for a Kodein no-argument binding. On every invoke it resolves an
 * OperationQueue and then a GetCurrentUserUseCase from di.directDI, and passes them to the
 * constructor in that order.
 */
package app.di3

import app.operationqueue.OperationQueue
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken
import rules.tagging2.AddRunRulesBasedTagger

object ServicePairProvider : Function1<NoArgBindingDI<*>, AddRunRulesBasedTagger> {
    operator override fun invoke(di: NoArgBindingDI<*>): AddRunRulesBasedTagger {
        val operationQueue: OperationQueue =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(AuthServicesProvider.PreferencesTypeToken().superType), OperationQueue::class.java), null)
        // Keyed by GetCurrentUserUseCaseTypeRef, the same reference PairProvider3 uses for this
        // type.
        val getCurrentUser: GetCurrentUserUseCase =
            di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(GetCurrentUserUseCaseTypeRef().superType), GetCurrentUserUseCase::class.java), null)
        return AddRunRulesBasedTagger(operationQueue, getCurrentUser)
    }
}
