package app.di3

import app.usecase.tags.ObserveTags
import app.stub.TypeToken

/**
 * Fixes ObserveTags as TypeToken's type argument; declares nothing else.
 */
class ApiRouterTypeToken : TypeToken<ObserveTags>()
