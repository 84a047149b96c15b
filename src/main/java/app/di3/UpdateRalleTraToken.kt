package app.di3

import app.ralletra.UpdateRalleTra
import app.stub.o_2

/**
 * Subclass records UpdateRalleTra in its generic superclass signature, readable at runtime.
 */
class UpdateRalleTraToken : o_2<UpdateRalleTra>()
