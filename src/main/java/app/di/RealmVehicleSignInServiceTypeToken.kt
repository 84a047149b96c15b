/*
 * Records RealmVehicleSignInService as its generic supertype's type argument for runtime lookup.
 */
package app.di

import app.datastore2.RealmVehicleSignInService
import app.stub.TypeToken

class RealmVehicleSignInServiceTypeToken : TypeToken<RealmVehicleSignInService>()
