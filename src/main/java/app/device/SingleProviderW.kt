package app.device

import app.device2.DeviceStateSource
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import usecase.connection.ObserveConnectionStateUseCase

/**
 * Провайдер Kodein: собирает [ObserveConnectionStateUseCase] из [DeviceStateSource],
 * полученного из DI.
 */
internal object SingleProviderW: (NoArgBindingDI<out Any>) -> ObserveConnectionStateUseCase {
    /**
     * Only DeviceStateSource is looked up, once per call, for each new use case.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): ObserveConnectionStateUseCase {
        // A null or wrongly typed result from the container throws at the cast.
        return ObserveConnectionStateUseCase(
            provider.directDI.Instance(
                d_2(r_2.f(SingleProviderWToken().a()) as i_2<DeviceStateSource>, DeviceStateSource::class.java),
                null
            ) as DeviceStateSource
        )
    }
}
