/*
 * Records GetBleDevices as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.ble2.GetBleDevices
import app.stub.TypeToken as TypeReference

class GetBleDevicesBindingTypeToken : TypeReference<GetBleDevices>()
