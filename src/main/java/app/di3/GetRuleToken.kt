package app.di3

import app.stub.o_2
import rules.tagging2.GetRule

// Type token for resolving GetRule from the container.
/**
 * Subclass keeps GetRule as its generic supertype argument, readable through reflection.
 */
@Suppress("unused")
class GetRuleToken : o_2<GetRule>()
