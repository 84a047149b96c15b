/*
 * Carries GetRules; used only by QuadProvider, while PairProvider2 uses GetRulesTypeRef.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.GetRules

class QuadProviderGetRulesTypeRef : TypeToken<GetRules>()
