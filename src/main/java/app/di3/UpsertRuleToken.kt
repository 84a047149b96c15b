package app.di3

import app.stub.o_2
import rules.tagging2.UpsertRule

/**
 * Subclass keeps UpsertRule as its generic supertype argument after compilation.
 */
class UpsertRuleToken : o_2<UpsertRule>()
