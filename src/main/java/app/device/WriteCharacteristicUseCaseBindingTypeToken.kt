/*
 * Records WriteCharacteristicUseCase as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.ble.usecase.WriteCharacteristicUseCase
import app.stub.TypeToken as TypeReference

class WriteCharacteristicUseCaseBindingTypeToken : TypeReference<WriteCharacteristicUseCase>()
