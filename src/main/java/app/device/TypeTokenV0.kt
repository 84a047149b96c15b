package app.device

import app.ble2.DisconnectBLEDeviceUseCase
import app.stub.TypeToken

/** Токен типа [DisconnectBLEDeviceUseCase] для Kodein. */
class TypeTokenV0: TypeToken<DisconnectBLEDeviceUseCase>()
