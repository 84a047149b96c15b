package app.device

import app.ble2.ObserveBLEDeviceConnectionStateUseCase
import app.stub.o_2

/** Токен типа [ObserveBLEDeviceConnectionStateUseCase] для Kodein. */
class TypeTokenT0: o_2<ObserveBLEDeviceConnectionStateUseCase>()
