package app.di3

import app.domain.usersettings.EnableOdometerPrompts
import app.stub.o_2

/**
 * Its superclass signature keeps EnableOdometerPrompts, which erasure would otherwise drop.
 */
class DependencyTokenE6 : o_2<EnableOdometerPrompts>()
