/*
 * Its generic superclass records DisableLessAccurateLocation as a lookup type.
 */
package app.di3

import app.domain.usersettings.DisableLessAccurateLocation
import app.stub.TypeToken

class DependencyTokenD6 : TypeToken<DisableLessAccurateLocation>()
