package app.device

import app.device2.DeviceStateSource
import org.kodein.type.TypeReference

/**
 * A subclass, so superType keeps DeviceStateSource despite generic type erasure.
 */
class WrapperTypeToken : TypeReference<DeviceStateSource>()
