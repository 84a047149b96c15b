package app.di3

import app.domain.usersettings.EnableOdometerPrompts
import app.stub.o_2

/**
 * A named subclass preserves EnableOdometerPrompts as its generic superclass argument.
 */
class TypeTokenQ9 : o_2<EnableOdometerPrompts>()
