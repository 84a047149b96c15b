package app.di3

import app.domain.usersettings.EnableLessAccurateLocation
import app.stub.o_2

/**
 * Its superclass signature keeps EnableLessAccurateLocation, which erasure would otherwise drop.
 */
class DependencyTokenC6 : o_2<EnableLessAccurateLocation>()
