package app.di3

import rules.tagging2.AddRunRulesBasedTagger
import app.stub.o_2

/**
 * Fixes AddRunRulesBasedTagger as o_2's type argument; declares nothing else.
 */
class ClockTypeToken : o_2<AddRunRulesBasedTagger>()
