package app.di3

import app.ralletra.UpdateRalleTra
import app.stub.TypeToken

/**
 * The type argument UpdateRalleTra stays readable through reflection on this class.
 */
class TypeTokenP4 : TypeToken<UpdateRalleTra>()
