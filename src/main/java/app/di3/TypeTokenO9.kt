/*
 * Keeps EnableLessAccurateLocation readable through reflection as this class's TypeToken argument.
 */
package app.di3

import app.domain.usersettings.EnableLessAccurateLocation
import app.stub.TypeToken

class TypeTokenO9 : TypeToken<EnableLessAccurateLocation>()
