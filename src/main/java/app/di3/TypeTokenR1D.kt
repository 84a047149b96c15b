package app.di3

import app.stub.o_2
import rules.tagging2.UpsertRule

/**
 * The type argument UpsertRule stays readable through reflection on this class.
 */
class TypeTokenR1D : o_2<UpsertRule>()
