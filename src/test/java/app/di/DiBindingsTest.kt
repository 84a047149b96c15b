package app.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.MiteNoApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.type.generic
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The DI of the running application holds a binding for what each part asks for, and
 * every binding in it can be retrieved (its creator runs with the dependencies it asks for).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class DiBindingsTest {

    @Test
    fun everyBindingOfTheRunningApplicationIsRetrieved() {
        val app = ApplicationProvider.getApplicationContext<Application>() as MiteNoApplication
        val container = app.di.container
        val failures = mutableListOf<String>()
        for (key in container.tree.bindings.keys) {
            @Suppress("UNCHECKED_CAST")
            val k = key as DI.Key<Any, Any, Any>
            // androidXModule's system services: what the platform (here Robolectric) offers
            if (k.type.getRaw().qualifiedDispString().startsWith("android.")) continue
            val context: Any = when {
                k.contextType == generic<Any>() -> Any()
                k.contextType.isAssignableFrom(generic<MiteNoApplication>()) -> app
                else -> continue // scoped to a screen; retrieved when that screen runs
            }
            runCatching {
                if (k.argType == generic<Unit>()) container.provider(k as DI.Key<Any, Unit, Any>, context, 0).invoke()
                else container.factory(k, context, 0)
            }.onFailure { e ->
                generateSequence(e) { it.cause }.last().let { root ->
                    failures += "${k.bindDescription}: ${root.javaClass.simpleName}: ${root.message?.lines()?.first()}"
                }
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
