package app.di3

import app.stub.o_2
import rules.tagging2.GetRules

/**
 * Same GetRules type argument as GetRulesTypeRef; only QuadProvider uses it.
 */
class QuadProviderGetRulesTypeRef : o_2<GetRules>()
