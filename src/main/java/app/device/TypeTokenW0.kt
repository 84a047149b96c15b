package app.device

import app.ble2.ConnectBLEDeviceUseCase
import app.stub.TypeToken

/** Токен типа [ConnectBLEDeviceUseCase] для Kodein. */
class TypeTokenW0: TypeToken<ConnectBLEDeviceUseCase>()
