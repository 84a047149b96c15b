/*
 * Records ObserveConnectionStateUseCase as its generic superclass argument, so it survives
 * erasure.
 */
package app.device

import app.stub.TypeToken as TypeReference
import usecase.connection.ObserveConnectionStateUseCase

class ObserveConnectionStateUseCaseBindingTypeToken : TypeReference<ObserveConnectionStateUseCase>()
