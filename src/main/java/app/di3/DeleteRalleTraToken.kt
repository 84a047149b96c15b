package app.di3

import app.ralletra.DeleteRalleTra
import app.stub.TypeToken

/**
 * Subclass records DeleteRalleTra as its supertype's type argument in class metadata.
 */
class DeleteRalleTraToken : TypeToken<DeleteRalleTra>()
