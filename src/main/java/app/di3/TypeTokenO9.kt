package app.di3

import app.domain.usersettings.EnableLessAccurateLocation
import app.stub.o_2

/**
 * A named subclass preserves EnableLessAccurateLocation as its generic superclass argument.
 */
class TypeTokenO9 : o_2<EnableLessAccurateLocation>()
