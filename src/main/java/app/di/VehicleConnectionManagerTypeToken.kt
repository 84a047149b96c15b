package app.di

import app.datastore2.VehicleConnectionManager
import app.stub.o_2

/**
 * Type token for VehicleConnectionManager.
 */
internal class VehicleConnectionManagerTypeToken : o_2<VehicleConnectionManager>()
