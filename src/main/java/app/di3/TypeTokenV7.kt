/*
 * Subclass capturing TagTrip as its generic superclass type argument.
 */
package app.di3

import app.usecase.tags.TagTrip
import app.stub.TypeToken

internal class TypeTokenV7 : TypeToken<TagTrip>()
