package app.di3

import rules.tagging2.AddRunRulesBasedTagger
import app.stub.TypeToken

/**
 * Fixes AddRunRulesBasedTagger as TypeToken's type argument; declares nothing else.
 */
class ClockTypeToken : TypeToken<AddRunRulesBasedTagger>()
