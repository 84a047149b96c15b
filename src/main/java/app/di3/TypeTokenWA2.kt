package app.di3

import app.stub.o_2
import rules.tagging2.DeleteRule

/**
 * Being a subclass keeps DeleteRule in its generic superclass signature.
 */
internal class TypeTokenWA2 : o_2<DeleteRule>()
