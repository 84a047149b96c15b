/*
 * FactoryProvider keys its ObserveBLEDeviceConnectionStateUseCase lookup from this superType.
 */
package app.device

import app.ble2.ObserveBLEDeviceConnectionStateUseCase
import app.stub.TypeToken as TypeReference

class FactoryTypeToken : TypeReference<ObserveBLEDeviceConnectionStateUseCase>()
