package app.device

import ble.gatt.BleDeviceFinder
import org.kodein.type.TypeReference

/**
 * GetBleDevicesProvider keys its BleDeviceFinder lookup on this superType.
 */
class BleDeviceFinderTypeToken : TypeReference<BleDeviceFinder>()
