package app.di3

import app.stub.o_2
import rules.tagging2.GetRules

/**
 * PairProvider2 uses this; QuadProvider uses QuadProviderGetRulesTypeRef for the same type.
 */
class GetRulesTypeRef : o_2<GetRules>()
