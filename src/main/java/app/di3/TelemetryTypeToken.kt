package app.di3

import rules.tagging2.RulesBasedTagger
import app.stub.o_2

/**
 * Fixes RulesBasedTagger as o_2's type argument; declares nothing else.
 */
class TelemetryTypeToken : o_2<RulesBasedTagger>()
