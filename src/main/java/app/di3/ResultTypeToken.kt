package app.di3

import app.stub.o_2
import app.device.refresh.DeviceFeatureRefresherImpl

/**
 * Carries the concrete DeviceFeatureRefresherImpl, not the DeviceFeatureRefresher interface.
 */
class ResultTypeToken: o_2<DeviceFeatureRefresherImpl>()
