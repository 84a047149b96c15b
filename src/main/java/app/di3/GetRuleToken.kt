package app.di3

import app.stub.o_2
import rules.tagging2.GetRule

/**
 * Subclass keeps GetRule as its generic supertype argument, readable through reflection.
 */
class GetRuleToken : o_2<GetRule>()
