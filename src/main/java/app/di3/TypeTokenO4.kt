package app.di3

import app.ralletra.DeleteRalleTra
import app.stub.o_2

/**
 * The type argument DeleteRalleTra stays readable through reflection on this class.
 */
class TypeTokenO4 : o_2<DeleteRalleTra>()
