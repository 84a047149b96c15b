package app.device

import ble.gatt.BleGattController
import org.kodein.type.TypeReference

/**
 * A subclass, so superType keeps BleGattController despite generic type erasure.
 */
class GattPairFirstTypeToken : TypeReference<BleGattController>()
