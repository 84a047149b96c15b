package app.di3

import app.measureunits.ObserveMeasureUnits
import app.user.usecase.ObserveCurrentUser
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2

/**
 * Lookup provider for ObserveMeasureUnits
 */
object ProviderR0 : (NoArgBindingDI<*>) -> ObserveMeasureUnits {
    /**
     * Each call repeats the ObserveCurrentUser lookup; this object keeps no state.
     */
    override fun invoke(provider: NoArgBindingDI<*>): ObserveMeasureUnits {
        // The cast throws if the lookup returns null or another type.
        return ObserveMeasureUnits(
            observeCurrentUser = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<ObserveCurrentUser>() {}.a()
                    ) as i_2<ObserveCurrentUser>, ObserveCurrentUser::class.java
                ),
                null
            ) as ObserveCurrentUser
        )
    }
}
