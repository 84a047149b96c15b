/*
 * Builds an ObserveConnectionStateUseCase for a Kodein binding from one DeviceStateSource resolved
 * in the container.
 */
package app.device

import app.device2.DeviceStateSource
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import usecase.connection.ObserveConnectionStateUseCase

/**
 * Провайдер Kodein: собирает [ObserveConnectionStateUseCase] из [DeviceStateSource],
 * полученного из DI.
 */
internal object SingleProviderW: (NoArgBindingDI<out Any>) -> ObserveConnectionStateUseCase {
    /**
     * SingleProviderWToken fixes the requested type and the lookup uses tag null. A result that is
     * not a DeviceStateSource makes the cast throw before the use case is constructed.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): ObserveConnectionStateUseCase {
        return ObserveConnectionStateUseCase(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(SingleProviderWToken().superType) as JVMTypeToken<DeviceStateSource>, DeviceStateSource::class.java),
                null
            ) as DeviceStateSource
        )
    }
}
