package app.di3

import app.domain.usersettings.DisableLessAccurateLocation
import app.stub.o_2

/**
 * The type argument DisableLessAccurateLocation stays readable through reflection on this class.
 */
class TypeTokenP9 : o_2<DisableLessAccurateLocation>()
