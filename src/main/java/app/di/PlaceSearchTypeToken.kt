/*
 * Gives a subclass of TypeToken whose type argument is PlaceSearch.
 */
package app.di

import app.stub.TypeToken
import repository.PlaceSearch

internal class PlaceSearchTypeToken : TypeToken<PlaceSearch>()
