package app.device

import app.device2.DeviceStateSource
import org.kodein.type.TypeReference

/**
 * Wraps the same type as WrapperTypeToken, so both yield identical keys.
 */
class HolderTypeToken : TypeReference<DeviceStateSource>()
