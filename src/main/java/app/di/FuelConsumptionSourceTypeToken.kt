package app.di

import app.repository.FuelConsumptionSource
import app.stub.o_2

/**
 * Type token for FuelConsumptionSource.
 */
internal class FuelConsumptionSourceTypeToken : o_2<FuelConsumptionSource>()
