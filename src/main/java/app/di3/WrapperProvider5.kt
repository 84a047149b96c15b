/*
 * Builds EnableRule from a RuleStore resolved on each invoke through
 * WrapperProvider5RuleStoreTypeRef. ServiceProviderH resolves the same type through
 * RuleStoreTypeRef to build UpsertRule.
 */
package app.di3

import app.rule.RuleStore
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken
import rules.tagging2.EnableRule

object WrapperProvider5 : Function1<NoArgBindingDI<*>, EnableRule> {
    operator override fun invoke(di: NoArgBindingDI<*>): EnableRule {
        val ruleStore: RuleStore = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(WrapperProvider5RuleStoreTypeRef().superType), RuleStore::class.java), null)
        return EnableRule(ruleStore)
    }
}
