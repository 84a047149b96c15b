package app.di3

import app.stub.o_2
import rules.tagging2.AddRunRulesBasedTagger

/**
 * Subclassing retains AddRunRulesBasedTagger as a type argument that reflection can read.
 */
class AddRunRulesBasedTaggerToken : o_2<AddRunRulesBasedTagger>()
