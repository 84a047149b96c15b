/*
 * Creates ObserveMeasureUnits from the untagged ObserveCurrentUser binding resolved through the
 * direct DI.
 */
package app.di3

import app.measureunits.ObserveMeasureUnits
import app.user.usecase.ObserveCurrentUser
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

/**
 * Lookup provider for ObserveMeasureUnits
 */
object ProviderR0 : (NoArgBindingDI<*>) -> ObserveMeasureUnits {
    override fun invoke(provider: NoArgBindingDI<*>): ObserveMeasureUnits {
        // A fresh ObserveMeasureUnits is built on each invocation. Whether ObserveCurrentUser is
        // shared depends on how that binding is scoped, since this lookup only asks for the
        // untagged instance.
        return ObserveMeasureUnits(
            observeCurrentUser = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<ObserveCurrentUser>() {}.superType
                    ) as JVMTypeToken<ObserveCurrentUser>, ObserveCurrentUser::class.java
                ),
                null
            ) as ObserveCurrentUser
        )
    }
}
