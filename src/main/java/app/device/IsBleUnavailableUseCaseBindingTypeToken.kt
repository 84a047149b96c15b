package app.device

import app.ble3.IsBleUnavailableUseCase
import org.kodein.type.TypeReference

/**
 * A subclass, so superType carries IsBleUnavailableUseCase despite generic erasure.
 */
class IsBleUnavailableUseCaseBindingTypeToken : TypeReference<IsBleUnavailableUseCase>()
