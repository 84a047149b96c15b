/*
 * Subclass capturing TagTripAsBusiness as its generic superclass type argument.
 */
package app.di3

import app.usecase.tags.TagTripAsBusiness
import app.stub.TypeToken

internal class TypeTokenW7 : TypeToken<TagTripAsBusiness>()
