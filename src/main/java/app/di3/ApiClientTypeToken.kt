package app.di3

import rules.tagging2.RunRuleOnTripAndAddTags
import app.stub.TypeToken

/**
 * Fixes RunRuleOnTripAndAddTags as TypeToken's type argument; declares nothing else.
 */
class ApiClientTypeToken : TypeToken<RunRuleOnTripAndAddTags>()
