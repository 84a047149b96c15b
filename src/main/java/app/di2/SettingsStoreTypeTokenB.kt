/*
 * Type token whose generic argument is VehicleSource, kept at runtime in the subclass signature.
 */
package app.di2

import app.receipt.VehicleSource
import app.stub.TypeToken

class SettingsStoreTypeTokenB : TypeToken<VehicleSource>()
