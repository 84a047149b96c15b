package app.device

import app.ble2.ConnectBLEDeviceUseCase
import app.stub.o_2

/** Токен типа [ConnectBLEDeviceUseCase] для Kodein. */
class TypeTokenW0: o_2<ConnectBLEDeviceUseCase>()
