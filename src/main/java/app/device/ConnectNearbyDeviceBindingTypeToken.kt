/*
 * CompositeProvider keys its BleGattController lookup from this superType.
 */
package app.device

import app.stub.TypeToken as TypeReference
import nearby.devices.ConnectNearbyDevice

class ConnectNearbyDeviceBindingTypeToken : TypeReference<ConnectNearbyDevice>()
