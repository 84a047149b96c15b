package app.di

import app.location2.LocationHelper
import app.stub.TypeToken

/**
 * Type token for LocationHelper.
 */
internal class LocationHelperTypeToken : TypeToken<LocationHelper>()
