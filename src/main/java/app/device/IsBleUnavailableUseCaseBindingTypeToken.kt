/*
 * Records IsBleUnavailableUseCase as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.ble3.IsBleUnavailableUseCase
import app.stub.TypeToken as TypeReference

class IsBleUnavailableUseCaseBindingTypeToken : TypeReference<IsBleUnavailableUseCase>()
