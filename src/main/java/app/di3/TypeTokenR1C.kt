package app.di3

import app.stub.o_2
import rules.tagging2.GetRules

/**
 * A named subclass keeps GetRules in its generic superclass at runtime.
 */
class TypeTokenR1C : o_2<GetRules>()
