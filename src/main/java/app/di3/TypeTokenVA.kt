package app.di3

import app.stub.o_2
import rules.tagging2.DisableRule

/**
 * Being a subclass keeps DisableRule in its generic superclass signature.
 */
internal class TypeTokenVA : o_2<DisableRule>()
