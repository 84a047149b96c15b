package app.di3

import app.rule.RuleStore
import app.stub.o_2

/**
 * Records RuleStore for the ruleStore lookup in PairProvider, and must match that cast.
 */
class PairProviderTokenA : o_2<RuleStore>()
