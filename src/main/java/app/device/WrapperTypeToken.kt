/*
 * WrapperProvider keys its DeviceStateSource lookup from this superType.
 */
package app.device

import app.device2.DeviceStateSource
import app.stub.TypeToken as TypeReference

class WrapperTypeToken : TypeReference<DeviceStateSource>()
