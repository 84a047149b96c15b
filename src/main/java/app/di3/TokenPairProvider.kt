/*
 * Builds a GetRules for a no-argument container binding from a RuleStore and a
 * GetCurrentUserUseCase. It looks them up through TokenPairProviderTokenA and
 * TokenPairProviderTokenB.
 */
package app.di3

import app.rule.RuleStore
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import rules.tagging2.GetRules

internal class TokenPairProvider: Lambda<GetRules>(1), (NoArgBindingDI<*>) -> GetRules {

    /**
     * These are the same dependency types that PairProvider uses, but keyed by separate token
     * classes. RuleStore is resolved first, and each token's type argument must equal its cast.
     */
    override fun invoke(provider: NoArgBindingDI<*>): GetRules {
        // Each dependency is looked up in the container by its generic type token.
        return GetRules(
            rulesRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(TokenPairProviderTokenA().superType) as JVMTypeToken<RuleStore>, RuleStore::class.java),
                null
            ),
            getCurrentUser = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(TokenPairProviderTokenB().superType) as JVMTypeToken<GetCurrentUserUseCase>, GetCurrentUserUseCase::class.java),
                null
            ),
        )
    }

    companion object {
        val instance: (NoArgBindingDI<*>) -> GetRules = TokenPairProvider()
    }
}
