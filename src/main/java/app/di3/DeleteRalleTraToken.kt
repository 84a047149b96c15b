package app.di3

import app.ralletra.DeleteRalleTra
import app.stub.o_2

/**
 * Subclass records DeleteRalleTra as its supertype's type argument in class metadata.
 */
class DeleteRalleTraToken : o_2<DeleteRalleTra>()
