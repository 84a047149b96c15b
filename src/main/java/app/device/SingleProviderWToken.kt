package app.device

import app.device2.DeviceStateSource
import app.stub.o_2

/** Токен типа [DeviceStateSource] для Kodein. */
class SingleProviderWToken: o_2<DeviceStateSource>()
