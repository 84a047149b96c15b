/*
 * A named subclass pins AddRunRulesBasedTagger as TypeToken's argument in its generic superclass.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.AddRunRulesBasedTagger

class AddRunRulesBasedTaggerToken : TypeToken<AddRunRulesBasedTagger>()
