package app.di

import app.framework.DeviceFeaturesRepository
import app.stub.o_2

/**
 * Type token for DeviceFeaturesRepository.
 */
internal class DeviceFeaturesRepositoryTypeToken : o_2<DeviceFeaturesRepository>()
