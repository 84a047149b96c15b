/*
 * Keeps EnableOdometerPrompts as this class's generic superclass type argument.
 */
package app.di3

import app.domain.usersettings.EnableOdometerPrompts
import app.stub.TypeToken

class TypeTokenQ9 : TypeToken<EnableOdometerPrompts>()
