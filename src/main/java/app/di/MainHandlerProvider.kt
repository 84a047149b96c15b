/*
 * Creates a Handler bound to the main thread's Looper, so posted work runs there.
 */
package app.di

import android.os.Handler
import android.os.Looper
import org.kodein.di.bindings.NoArgBindingDI

object MainHandlerProvider : (NoArgBindingDI<*>) -> Handler {
    override fun invoke(provider: NoArgBindingDI<*>): Handler =
        Handler(Looper.getMainLooper())
}
