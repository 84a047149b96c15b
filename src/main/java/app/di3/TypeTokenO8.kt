package app.di3

import app.ralletra.GetRalleTra
import app.stub.o_2

/**
 * The type argument GetRalleTra stays readable through reflection on this class.
 */
class TypeTokenO8 : o_2<GetRalleTra>()
