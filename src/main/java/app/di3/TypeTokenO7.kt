package app.di3

import app.stub.o_2
import rules.tagging2.DeleteRule

/**
 * A named subclass keeps DeleteRule in its generic superclass at runtime.
 */
class TypeTokenO7 : o_2<DeleteRule>()
