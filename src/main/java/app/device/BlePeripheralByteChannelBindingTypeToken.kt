/*
 * Records BlePeripheralByteChannel as its generic superclass argument, so it survives erasure.
 */
package app.device

import ble2.BlePeripheralByteChannel
import app.stub.TypeToken as TypeReference

class BlePeripheralByteChannelBindingTypeToken : TypeReference<BlePeripheralByteChannel>()
