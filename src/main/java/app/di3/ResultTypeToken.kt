/*
 * Carries DeviceFeatureRefresherImpl; ServiceSetBinder uses it as the singleton's created type.
 */
package app.di3

import app.stub.TypeToken
import app.device.refresh.DeviceFeatureRefresherImpl

class ResultTypeToken: TypeToken<DeviceFeatureRefresherImpl>()
