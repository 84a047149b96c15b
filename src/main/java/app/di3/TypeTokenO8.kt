package app.di3

import app.ralletra.GetRalleTra
import app.stub.TypeToken

/**
 * The type argument GetRalleTra stays readable through reflection on this class.
 */
class TypeTokenO8 : TypeToken<GetRalleTra>()
