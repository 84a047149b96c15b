/*
 * Records BlePeripheralByteRelay as its generic superclass argument, so it survives erasure.
 */
package app.device

import ble2.BlePeripheralByteRelay
import app.stub.TypeToken as TypeReference

class BlePeripheralByteRelayBindingTypeToken : TypeReference<BlePeripheralByteRelay>()
