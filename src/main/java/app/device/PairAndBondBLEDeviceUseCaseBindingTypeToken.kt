/*
 * Records PairAndBondBLEDeviceUseCase as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.ble2.PairAndBondBLEDeviceUseCase
import app.stub.TypeToken as TypeReference

class PairAndBondBLEDeviceUseCaseBindingTypeToken : TypeReference<PairAndBondBLEDeviceUseCase>()
