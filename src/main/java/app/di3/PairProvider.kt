/*
 * Builds a DeleteRule for a no-argument container binding from a RuleStore and a
 * GetCurrentUserUseCase. Each is found through the type that PairProviderTokenA or
 * PairProviderTokenB records.
 */
package app.di3

import app.rule.RuleStore
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import rules.tagging2.DeleteRule

internal class PairProvider: Lambda<DeleteRule>(1), (NoArgBindingDI<*>) -> DeleteRule {

    /**
     * Named arguments are evaluated in written order, so RuleStore is resolved before
     * GetCurrentUserUseCase. Each token's type argument must equal its cast and class literal.
     */
    override fun invoke(provider: NoArgBindingDI<*>): DeleteRule {
        // Each dependency is looked up in the container by its generic type token.
        return DeleteRule(
            rulesRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderTokenA().superType) as JVMTypeToken<RuleStore>, RuleStore::class.java),
                null
            ),
            getCurrentUser = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderTokenB().superType) as JVMTypeToken<GetCurrentUserUseCase>, GetCurrentUserUseCase::class.java),
                null
            ),
        )
    }

    companion object {
        val instance: (NoArgBindingDI<*>) -> DeleteRule = PairProvider()
    }
}
