package app.di3

import app.ralletra.UpdateRalleTra
import app.stub.TypeToken

/**
 * Subclass records UpdateRalleTra in its generic superclass signature, readable at runtime.
 */
class UpdateRalleTraToken : TypeToken<UpdateRalleTra>()
