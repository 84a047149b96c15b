package app.device

import app.ble3.BleEnabledUseCase
import org.kodein.type.TypeReference

/**
 * A subclass, so superType carries BleEnabledUseCase despite generic erasure.
 */
class BleEnabledUseCaseBindingTypeToken : TypeReference<BleEnabledUseCase>()
