package app.di2

import app.receipt.VehicleSource
import app.stub.o_2

/**
 * Typed VehicleSource, like ServiceGraphProvider.SettingsStoreTypeToken.
 */
class SettingsStoreTypeTokenB : o_2<VehicleSource>()
