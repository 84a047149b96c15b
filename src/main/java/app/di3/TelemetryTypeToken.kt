package app.di3

import rules.tagging2.RulesBasedTagger
import app.stub.TypeToken

/**
 * Fixes RulesBasedTagger as TypeToken's type argument; declares nothing else.
 */
class TelemetryTypeToken : TypeToken<RulesBasedTagger>()
