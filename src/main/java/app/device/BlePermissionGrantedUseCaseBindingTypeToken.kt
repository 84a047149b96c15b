/*
 * Subclassing records BlePermissionGrantedUseCase in superType; BundleProvider keys its lookup
 * from it.
 */
package app.device

import app.ble3.BlePermissionGrantedUseCase
import app.stub.TypeToken as TypeReference

class BlePermissionGrantedUseCaseBindingTypeToken : TypeReference<BlePermissionGrantedUseCase>()
