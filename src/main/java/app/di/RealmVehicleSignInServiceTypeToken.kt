package app.di

import app.datastore2.RealmVehicleSignInService
import app.stub.o_2

/**
 * Subclassing keeps the RealmVehicleSignInService type argument, which a plain instance would
 * erase.
 */
class RealmVehicleSignInServiceTypeToken : o_2<RealmVehicleSignInService>()
