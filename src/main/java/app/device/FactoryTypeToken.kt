package app.device

import app.ble2.ObserveBLEDeviceConnectionStateUseCase
import org.kodein.type.TypeReference

/**
 * WrapperProvider's sibling FactoryProvider reads ObserveBLEDeviceConnectionStateUseCase from this
 * superType.
 */
class FactoryTypeToken : TypeReference<ObserveBLEDeviceConnectionStateUseCase>()
