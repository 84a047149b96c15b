/*
 * Records FetchConnectionStateUseCase as its generic superclass argument, so it survives erasure.
 */
package app.device

import connection2.FetchConnectionStateUseCase
import app.stub.TypeToken as TypeReference

class FetchConnectionStateUseCaseBindingTypeToken : TypeReference<FetchConnectionStateUseCase>()
