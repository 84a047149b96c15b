package app.di3

import app.usecase.tags.ObserveTags
import app.stub.o_2

/**
 * Fixes ObserveTags as o_2's type argument; declares nothing else.
 */
class ApiRouterTypeToken : o_2<ObserveTags>()
