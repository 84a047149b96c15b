/*
 * A named subclass keeps RulesBasedTagger as its recorded generic supertype argument.
 */
package app.di3

import app.stub.TypeToken
import rules.tagging2.RulesBasedTagger

class RulesBasedTaggerToken : TypeToken<RulesBasedTagger>()
