/*
 * Its generic superclass records ObserveVehicles as a lookup type.
 */
package app.di3

import app.stub.TypeToken
import sync.ObserveVehicles

class DependencyTokenD4 : TypeToken<ObserveVehicles>()
