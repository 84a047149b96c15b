/*
 * Carries RunRuleOnTripAndAddTags from rules.tagging2 as TypeToken's type argument.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.RunRuleOnTripAndAddTags

class CacheTypeToken: TypeToken<RunRuleOnTripAndAddTags>()
