package app.device

import app.device2.DeviceStateSource
import app.stub.TypeToken

/** Токен типа [DeviceStateSource] для Kodein. */
class SingleProviderWToken: TypeToken<DeviceStateSource>()
