/*
 * Records GetConnectionStateUseCase as its generic superclass argument, so it survives erasure.
 */
package app.device

import app.stub.TypeToken as TypeReference
import usecase.connection.GetConnectionStateUseCase

class GetConnectionStateUseCaseBindingTypeToken : TypeReference<GetConnectionStateUseCase>()
