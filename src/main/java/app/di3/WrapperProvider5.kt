package app.di3

import app.rule.RuleStore
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.r_2
import rules.tagging2.EnableRule

/**
 * Builds an EnableRule around the RuleStore fetched through WrapperProvider5RuleStoreTypeRef.
 */
object WrapperProvider5 : Function1<NoArgBindingDI<*>, EnableRule> {
    operator override fun invoke(di: NoArgBindingDI<*>): EnableRule {
        val ruleStore: RuleStore = di.directDI.Instance(d_2(r_2.f(WrapperProvider5RuleStoreTypeRef().a()), RuleStore::class.java), null)
        return EnableRule(ruleStore)
    }
}
