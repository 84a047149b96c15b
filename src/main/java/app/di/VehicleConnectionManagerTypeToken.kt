package app.di

import app.datastore2.VehicleConnectionManager
import app.stub.TypeToken

/**
 * Type token for VehicleConnectionManager.
 */
internal class VehicleConnectionManagerTypeToken : TypeToken<VehicleConnectionManager>()
