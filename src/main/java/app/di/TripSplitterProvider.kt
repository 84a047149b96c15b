/*
 * Constructs a new TripSplitter on every invoke and needs no dependencies from DI.
 */
package app.di

import app.trip.TripSplitter
import org.kodein.di.bindings.NoArgBindingDI

internal object TripSplitterProvider : (NoArgBindingDI<*>) -> TripSplitter {
    override fun invoke(provider: NoArgBindingDI<*>) = TripSplitter()
}
