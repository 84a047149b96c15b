/*
 * Keeps DisableLessAccurateLocation as a generic superclass argument that reflection can read.
 */
package app.di3

import app.domain.usersettings.DisableLessAccurateLocation
import app.stub.TypeToken

class TypeTokenP9 : TypeToken<DisableLessAccurateLocation>()
