/*
 * Carries GetRules as TypeToken's argument; PairProvider2 resolves through it.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.GetRules

class GetRulesTypeRef : TypeToken<GetRules>()
