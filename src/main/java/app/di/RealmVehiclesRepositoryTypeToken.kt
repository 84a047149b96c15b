package app.di

import app.repository2.RealmVehiclesRepository
import app.stub.TypeToken

/**
 * RealmVehicleSignInServiceProvider reads superType from this to find the vehicles repository.
 */
class RealmVehiclesRepositoryTypeToken : TypeToken<RealmVehiclesRepository>()
