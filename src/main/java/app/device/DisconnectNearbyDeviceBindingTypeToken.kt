/*
 * Records ConnectionStateUpdater as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.stub.TypeToken as TypeReference
import nearby.devices.DisconnectNearbyDevice

class DisconnectNearbyDeviceBindingTypeToken : TypeReference<DisconnectNearbyDevice>()
