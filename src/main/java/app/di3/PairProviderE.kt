/*
 * Builds an ObserveUserRules for a no-argument container binding from a RuleStore and an
 * ObserveUserSession, found through the types that PairProviderETokenA and PairProviderETokenB
 * record.
 */
package app.di3

import app.rule.RuleStore
import app.user.usecase.ObserveUserSession
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import rules.tagging2.ObserveUserRules

internal class PairProviderE: Lambda<ObserveUserRules>(1), (NoArgBindingDI<*>) -> ObserveUserRules {

    /**
     * Each call makes a new ObserveUserRules. RuleStore is resolved before ObserveUserSession
     * because the arguments are evaluated left to right.
     */
    override fun invoke(provider: NoArgBindingDI<*>): ObserveUserRules {
        // Each dependency is looked up in the container by its generic type token.
        return ObserveUserRules(rulesRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderETokenA().superType) as JVMTypeToken<RuleStore>, RuleStore::class.java),
                null
            ), observeUserSession = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderETokenB().superType) as JVMTypeToken<ObserveUserSession>, ObserveUserSession::class.java),
                null
            ))
    }

    companion object {
        /**
         * The class holds no fields, so this one instance serves every binding call.
         */
        val instance: (NoArgBindingDI<*>) -> ObserveUserRules = PairProviderE()
    }
}
