/*
 * Subclassing records BleEnabledUseCase in superType; BundleProvider keys its lookup from it.
 */
package app.device

import app.ble3.BleEnabledUseCase
import app.stub.TypeToken as TypeReference

class BleEnabledUseCaseBindingTypeToken : TypeReference<BleEnabledUseCase>()
