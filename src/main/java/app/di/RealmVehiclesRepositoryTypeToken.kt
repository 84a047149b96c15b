package app.di

import app.repository2.RealmVehiclesRepository
import app.stub.o_2

/**
 * RealmVehicleSignInServiceProvider reads superType from this to find the vehicles repository.
 */
class RealmVehiclesRepositoryTypeToken : o_2<RealmVehiclesRepository>()
