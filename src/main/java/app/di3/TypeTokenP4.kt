package app.di3

import app.ralletra.UpdateRalleTra
import app.stub.o_2

/**
 * The type argument UpdateRalleTra stays readable through reflection on this class.
 */
class TypeTokenP4 : o_2<UpdateRalleTra>()
