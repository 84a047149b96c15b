/*
 * Subclassing records SaveConnectionStateUseCase in superType; BundleProvider keys its lookup from
 * it.
 */
package app.device

import app.stub.TypeToken as TypeReference
import usecase.connection.SaveConnectionStateUseCase

class SaveConnectionStateUseCaseBindingTypeToken : TypeReference<SaveConnectionStateUseCase>()
