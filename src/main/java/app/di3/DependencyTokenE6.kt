/*
 * Its generic superclass records EnableOdometerPrompts as a lookup type.
 */
package app.di3

import app.domain.usersettings.EnableOdometerPrompts
import app.stub.TypeToken

class DependencyTokenE6 : TypeToken<EnableOdometerPrompts>()
