/*
 * Records SaveConnectionUseCase as its generic superclass argument, so it survives erasure.
 */
package app.device

import connection2.SaveConnectionUseCase
import app.stub.TypeToken as TypeReference

class SaveConnectionUseCaseBindingTypeToken : TypeReference<SaveConnectionUseCase>()
