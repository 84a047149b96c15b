package app.di3

import app.stub.o_2
import rules.tagging2.ObserveUserRules

/**
 * The type argument is ObserveUserRules from rules.tagging2.
 */
class ConfigTypeToken: o_2<ObserveUserRules>()
