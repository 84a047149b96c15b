package app.di3

import app.stub.TypeToken
import rules.tagging2.GetRule

// Type token for resolving GetRule from the container.
/**
 * Subclass keeps GetRule as its generic supertype argument, readable through reflection.
 */
@Suppress("unused")
class GetRuleToken : TypeToken<GetRule>()
