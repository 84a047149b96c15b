package app.di

import app.trip.TripSplitter
import org.kodein.di.bindings.NoArgBindingDI as j_2

internal object TripSplitterProvider : (j_2<*>) -> TripSplitter {
    /**
     * Each call builds a new TripSplitter; the provider argument is never read.
     */
    override fun invoke(provider: j_2<*>) = TripSplitter()
}
