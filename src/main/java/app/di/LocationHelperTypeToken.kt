package app.di

import app.location2.LocationHelper
import app.stub.o_2

/**
 * Type token for LocationHelper.
 */
internal class LocationHelperTypeToken : o_2<LocationHelper>()
