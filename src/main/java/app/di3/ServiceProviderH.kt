package app.di3

import app.rule.RuleStore
import org.kodein.di.bindings.NoArgBindingDI as j_2
import app.stub.d_2
import app.stub.r_2
import rules.tagging2.UpsertRule

/**
 * Builds an UpsertRule around the RuleStore looked up through RuleStoreTypeRef.
 */
object ServiceProviderH : Function1<j_2<*>, UpsertRule> {
    operator override fun invoke(di: j_2<*>): UpsertRule {
        val ruleStore: RuleStore = di.directDI.Instance(d_2(r_2.f(RuleStoreTypeRef().a()), RuleStore::class.java), null)
        return UpsertRule(ruleStore)
    }
}
