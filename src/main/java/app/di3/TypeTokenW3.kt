/*
 * Subclass capturing ObserveTags as its generic superclass type argument.
 */
package app.di3

import app.usecase.tags.ObserveTags
import app.stub.TypeToken

internal class TypeTokenW3 : TypeToken<ObserveTags>()
