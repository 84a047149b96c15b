package app.di3

import app.stub.o_2
import rules.tagging2.EnableRule

/**
 * EnableRule is retained as the type argument of this subclass's supertype.
 */
class EnableRuleToken : o_2<EnableRule>()
