package app.di3

import app.ralletra.DeleteRalleTra
import app.stub.TypeToken

/**
 * The type argument DeleteRalleTra stays readable through reflection on this class.
 */
class TypeTokenO4 : TypeToken<DeleteRalleTra>()
