package app.device

import app.ble2.DisconnectBLEDeviceUseCase
import app.stub.o_2

/** Токен типа [DisconnectBLEDeviceUseCase] для Kodein. */
class TypeTokenV0: o_2<DisconnectBLEDeviceUseCase>()
