/*
 * Its generic superclass records EnableLessAccurateLocation as a lookup type.
 */
package app.di3

import app.domain.usersettings.EnableLessAccurateLocation
import app.stub.TypeToken

class DependencyTokenC6 : TypeToken<EnableLessAccurateLocation>()
