package app.device

import app.ble2.ObserveBLEDeviceConnectionStateUseCase
import app.stub.TypeToken

/** Токен типа [ObserveBLEDeviceConnectionStateUseCase] для Kodein. */
class TypeTokenT0: TypeToken<ObserveBLEDeviceConnectionStateUseCase>()
