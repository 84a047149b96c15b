/*
 * Names a TypeToken subclass whose fixed type argument is TagTrip.
 */
package app.di3

import app.stub.TypeToken
import app.usecase.tags.TagTrip

public class TagTripToken : TypeToken<TagTrip>()
