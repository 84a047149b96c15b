package app.di3

import app.domain.usersettings.DisableLessAccurateLocation
import app.stub.o_2

/**
 * Its superclass signature keeps DisableLessAccurateLocation, which erasure would otherwise drop.
 */
class DependencyTokenD6 : o_2<DisableLessAccurateLocation>()
