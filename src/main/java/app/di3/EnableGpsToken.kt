package app.di3

import app.domain.usersettings.EnableGps
import app.stub.o_2

/**
 * The type argument EnableGps is kept by subclassing rather than being erased.
 */
class EnableGpsToken : o_2<EnableGps>()
