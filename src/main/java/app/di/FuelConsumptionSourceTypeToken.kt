package app.di

import app.repository.FuelConsumptionSource
import app.stub.TypeToken

/**
 * Type token for FuelConsumptionSource.
 */
internal class FuelConsumptionSourceTypeToken : TypeToken<FuelConsumptionSource>()
