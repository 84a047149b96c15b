package app.di3

import rules.tagging2.RunRuleOnTripAndAddTags
import app.stub.o_2

/**
 * Fixes RunRuleOnTripAndAddTags as o_2's type argument; declares nothing else.
 */
class ApiClientTypeToken : o_2<RunRuleOnTripAndAddTags>()
