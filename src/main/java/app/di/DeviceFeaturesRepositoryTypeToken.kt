package app.di

import app.framework.DeviceFeaturesRepository
import app.stub.TypeToken

/**
 * Type token for DeviceFeaturesRepository.
 */
internal class DeviceFeaturesRepositoryTypeToken : TypeToken<DeviceFeaturesRepository>()
