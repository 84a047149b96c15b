/*
 * GetBleDevicesProvider reads this superType to key its BleDeviceFinder lookup.
 */
package app.device

import ble.gatt.BleDeviceFinder
import app.stub.TypeToken as TypeReference

class BleDeviceFinderTypeToken : TypeReference<BleDeviceFinder>()
