/*
 * Builds UpsertRule for a Kodein no-argument binding. It resolves RuleStore through
 * RuleStoreTypeRef on each invoke; WrapperProvider5 resolves the same type through its own
 * reference.
 */
package app.di3

import app.rule.RuleStore
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken
import rules.tagging2.UpsertRule

object ServiceProviderH : Function1<NoArgBindingDI<*>, UpsertRule> {
    operator override fun invoke(di: NoArgBindingDI<*>): UpsertRule {
        val ruleStore: RuleStore = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RuleStoreTypeRef().superType), RuleStore::class.java), null)
        return UpsertRule(ruleStore)
    }
}
