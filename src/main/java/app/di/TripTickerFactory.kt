/*
 * Creates a TripTicker; AppModule's singleton binding calls this once per container.
 */
package app.di

import org.kodein.di.bindings.NoArgBindingDI
import trip.TripTicker

object TripTickerFactory : (NoArgBindingDI<*>) -> TripTicker {
    override fun invoke(provider: NoArgBindingDI<*>): TripTicker =
        TripTicker()
}
