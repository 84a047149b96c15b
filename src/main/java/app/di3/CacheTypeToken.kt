package app.di3

import app.stub.o_2
import rules.tagging2.RunRuleOnTripAndAddTags

/**
 * The type argument is RunRuleOnTripAndAddTags from rules.tagging2.
 */
class CacheTypeToken: o_2<RunRuleOnTripAndAddTags>()
