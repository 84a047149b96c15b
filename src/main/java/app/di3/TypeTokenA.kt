package app.di3

import app.stub.o_2
import rules.tagging2.EnableRule

/**
 * Being a subclass keeps EnableRule in its generic superclass signature.
 */
internal class TypeTokenA : o_2<EnableRule>()
