package app.device

import app.ble3.BlePermissionGrantedUseCase
import org.kodein.type.TypeReference

/**
 * A subclass, so superType keeps BlePermissionGrantedUseCase despite generic type erasure.
 */
class BlePermissionGrantedUseCaseBindingTypeToken : TypeReference<BlePermissionGrantedUseCase>()
