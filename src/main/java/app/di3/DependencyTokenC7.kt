/*
 * Its generic superclass records DisableHideVeryShortTrips as a lookup type.
 */
package app.di3

import app.stub.TypeToken
import evviTor.DisableHideVeryShortTrips

class DependencyTokenC7 : TypeToken<DisableHideVeryShortTrips>()
