package app.di3

import app.device.refresh.DeviceFeatureRefresher
import app.stub.o_2

/**
 * A named subclass keeps DeviceFeatureRefresher in its generic superclass at runtime.
 */
class TypeTokenQ7 : o_2<DeviceFeatureRefresher>()
