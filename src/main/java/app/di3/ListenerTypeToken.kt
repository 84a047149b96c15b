package app.di3

import app.stub.o_2
import rules.tagging2.GetRules

/**
 * The type argument is GetRules from rules.tagging2.
 */
class ListenerTypeToken: o_2<GetRules>()
