/*
 * Obtains the BillingPlayClientLifecycle through its getInstance factory, passing it the
 * Application resolved from the container.
 */
package app.di

import android.app.Application
import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Binding for BillingPlayClientLifecycle singleton.
 */
internal object BillingLifecycleBinding :
    (NoArgBindingDI<out Any>) -> BillingPlayClientLifecycle {
    override fun invoke(context: NoArgBindingDI<out Any>): BillingPlayClientLifecycle {
        // The Application is resolved before getInstance runs. The unchecked casts to
        // JVMTypeToken<Application> and Application rely on ApplicationTypeToken carrying
        // Application as its type argument.
        return BillingPlayClientLifecycle.getInstance(
            context.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ApplicationTypeToken().superType) as JVMTypeToken<Application>, Application::class.java),
                null,
            ) as Application,
        )
    }
}
