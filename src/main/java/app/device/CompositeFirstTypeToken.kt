package app.device

import ble.gatt.BleGattController
import org.kodein.type.TypeReference

/**
 * CompositeProvider builds its BleGattController key from this superType.
 */
class CompositeFirstTypeToken : TypeReference<BleGattController>()
