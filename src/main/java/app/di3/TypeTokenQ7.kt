/*
 * Captures DeviceFeatureRefresher in the superclass signature so reflection can recover it.
 */
package app.di3

import app.device.refresh.DeviceFeatureRefresher
import app.stub.TypeToken

class TypeTokenQ7 : TypeToken<DeviceFeatureRefresher>()
