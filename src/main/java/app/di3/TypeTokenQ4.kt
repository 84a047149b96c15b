package app.di3

import app.usecase.tags.DisablePurposeTags
import app.stub.o_2

/**
 * The type argument DisablePurposeTags stays readable through reflection on this class.
 */
class TypeTokenQ4 : o_2<DisablePurposeTags>()
